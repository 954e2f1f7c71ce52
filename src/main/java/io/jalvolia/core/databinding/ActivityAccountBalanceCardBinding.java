/*
 * Holds the views of the activity_account_balance_card layout and two bindable bill variables. The
 * static inflate methods inflate that layout through DataBindingUtil and return a concrete
 * subclass, which passes the views to the constructor and implements both abstract setters. The
 * getters return the mBills and mCgeBills fields as they stand, which are null until a subclass
 * assigns them.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeBills;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Data-binding base for the account balance card of the home tab.
 */
public abstract class ActivityAccountBalanceCardBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, set once by the constructor, so callers can use it
   * right after inflation.
   */
  @NonNull
  public final MaterialButton btnPayment;

  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llAccountBalance;

  @NonNull
  public final LinearLayoutCompat llBillView;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final MaterialTextView tvAccountBalanceTitle;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceDate;

  @NonNull
  public final AppCompatTextView tvBillInfo;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInvoice;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final MaterialButton viewBill;

  @Bindable
  protected MyBills mBills;

  @Bindable
  protected CgeBills mCgeBills;

  protected ActivityAccountBalanceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPayment,
      ConstraintLayout dataView,
      AppCompatImageView imgInfo,
      AppCompatImageView ivDownload,
      AppCompatImageView ivIcon,
      LinearLayoutCompat llAccountBalance,
      LinearLayoutCompat llBillView,
      ConstraintLayout llItem,
      MaterialTextView tvAccountBalanceTitle,
      AppCompatTextView tvAmount,
      AppCompatTextView tvBalance,
      AppCompatTextView tvBalanceDate,
      AppCompatTextView tvBillInfo,
      AppCompatTextView tvDate,
      AppCompatTextView tvInvoice,
      AppCompatTextView tvStatus,
      MaterialButton viewBill) {
    // The base class receives the binding component, the root view and the count of local fields
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayment = btnPayment;
    this.dataView = dataView;
    this.imgInfo = imgInfo;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.llAccountBalance = llAccountBalance;
    this.llBillView = llBillView;
    this.llItem = llItem;
    this.tvAccountBalanceTitle = tvAccountBalanceTitle;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvBalanceDate = tvBalanceDate;
    this.tvBillInfo = tvBillInfo;
    this.tvDate = tvDate;
    this.tvInvoice = tvInvoice;
    this.tvStatus = tvStatus;
    this.viewBill = viewBill;
  }

  /**
   * This is implemented by the concrete binding, and how a value reaches the views is defined
   * there.
   */
  public abstract void setBills(@Nullable MyBills bills);

  @Nullable
  public MyBills getBills() {
    return mBills;
  }

  public abstract void setCgeBills(@Nullable CgeBills cgeBills);

  @Nullable
  public CgeBills getCgeBills() {
    return mCgeBills;
  }

  @NonNull
  public static ActivityAccountBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given component. When attachToRoot is true, the inflated view is added to
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that DataBindingUtil creates for activity_account_balance_card, cast to
    // this type.
    return ViewDataBinding.<ActivityAccountBalanceCardBinding>inflateInternal(inflater, R.layout.activity_account_balance_card, root, attachToRoot, component);
  }
}
