/*
 * Declares the data-binding contract for the fragment_bill_list layout: final references to its
 * views, two bindable translation variables (MyBills and CgeBills), and static factories that
 * inflate or bind the layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_bill_list. A subclass
 * resolves the views, hands them to the constructor, and implements setMyBills and setCgeBills,
 * which decide whether a new value leads to a rebind.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeBills;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Instances come only from the static inflate and bind methods or a subclass constructor, because
 * the constructor is protected and the class is abstract.
 */
public abstract class FragmentBillListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialButton btnPayment;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayoutCompat llAccountBalance;

    @NonNull
    public final LinearLayoutCompat llAmount;

    @NonNull
    public final LinearLayoutCompat llLatestBill;

    @NonNull
    public final CoordinatorLayout mainContent;

    /**
     * This field is the binding object of an included progress bar layout, not a plain view, so
     * its inner views are reached through it.
     */
    @NonNull
    public final LayoutProgressBarBinding progressBar;

    @NonNull
    public final View shadow;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvBalanceDate;

    @NonNull
    public final AppCompatTextView tvBillAmount;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvBillTitle;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvDueDate;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvNoData;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvStatus;

    /**
     * Backing value for getMyBills; it holds whatever setMyBills last stored, which may be null.
     */
    @Bindable
    protected MyBills mMyBills;

    /**
     * Backing value for getCgeBills; it is written only by the subclass's setCgeBills.
     */
    @Bindable
    protected CgeBills mCgeBills;

    /**
     * Views arrive already resolved and cast by the subclass, in this exact parameter order;
     * _localFieldCount tells the base class how many observable fields it tracks, and the subclass
     * passes 0.
     */
    protected FragmentBillListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, MaterialButton btnPayment,
        CollapsingToolbarLayout collapsingToolbarLayout, ImageView imgInfo,
        AppCompatImageView ivDownload, RecyclerView list, LinearLayoutCompat llAccountBalance,
        LinearLayoutCompat llAmount, LinearLayoutCompat llLatestBill, CoordinatorLayout mainContent,
        LayoutProgressBarBinding progressBar, View shadow, AppCompatTextView tvAmount,
        com.google.android.material.textview.MaterialTextView tvBalanceDate,
        AppCompatTextView tvBillAmount, com.google.android.material.textview.MaterialTextView tvBillTitle,
        com.google.android.material.textview.MaterialTextView tvDueDate,
        com.google.android.material.textview.MaterialTextView tvNoData,
        com.google.android.material.textview.MaterialTextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnPayment = btnPayment;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imgInfo = imgInfo;
        this.ivDownload = ivDownload;
        this.list = list;
        this.llAccountBalance = llAccountBalance;
        this.llAmount = llAmount;
        this.llLatestBill = llLatestBill;
        this.mainContent = mainContent;
        this.progressBar = progressBar;
        this.shadow = shadow;
        this.tvAmount = tvAmount;
        this.tvBalanceDate = tvBalanceDate;
        this.tvBillAmount = tvBillAmount;
        this.tvBillTitle = tvBillTitle;
        this.tvDueDate = tvDueDate;
        this.tvNoData = tvNoData;
        this.tvStatus = tvStatus;
    }

    /**
     * The implementation chooses whether storing the value also marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setMyBills(@Nullable MyBills myBills);

    @Nullable
    public MyBills getMyBills() {
        return mMyBills;
    }

    public abstract void setCgeBills(@Nullable CgeBills cgeBills);

    @Nullable
    public CgeBills getCgeBills() {
        return mCgeBills;
    }

    @NonNull
    public static FragmentBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any adapters registered there apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Delegates all inflation to inflateInternal with this layout's id; root may be null, and
        // attachToRoot decides whether the new view is added to it.
        return ViewDataBinding.<FragmentBillListBinding>inflateInternal(inflater, R.layout.fragment_bill_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBillListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the view is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBillListBinding>inflateInternal(inflater, R.layout.fragment_bill_list, null, false, component);
    }

    public static FragmentBillListBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated fragment_bill_list layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBillListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id; the cast relies on that lookup
        // returning a subclass of this type.
        return (FragmentBillListBinding)bind(component, view, R.layout.fragment_bill_list);
    }
}
