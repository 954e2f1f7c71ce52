/*
 * Copies strings from a MyBills translation object into the payment button, several text views and
 * the info image's content description of the bill list layout. mapBindings scans the root into a
 * 23-slot array, with slots 8 to 22 assigned by view id through sViewsWithIds, and the constructor
 * casts slots 0 to 22 into the parent's fields. setMyBills sets dirty bit 0x1 and requests a
 * rebind; executeBindings takes and clears the flags under a lock and applies text only when bit
 * 0x1 or the invalidate-all bit 0x4 is set. The CgeBills value is stored but no binding reads it.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import si.geni.mojgenisolar.R;

public class FragmentBillListBindingImpl extends FragmentBillListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, and the number must match
        // the index the constructor reads; for example, R.id.list goes to slot 22, which becomes
        // the RecyclerView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(io.jalvolia.core.R.id.main_content, 9);
        sViewsWithIds.put(io.jalvolia.core.R.id.appBarLayout, 10);
        sViewsWithIds.put(io.jalvolia.core.R.id.collapsing_toolbar_layout, 11);
        sViewsWithIds.put(io.jalvolia.core.R.id.llAccountBalance, 12);
        sViewsWithIds.put(R.id.tvAmount, 13);
        sViewsWithIds.put(io.jalvolia.core.R.id.tvBalanceDate, 14);
        sViewsWithIds.put(io.jalvolia.core.R.id.llLatestBill, 15);
        sViewsWithIds.put(io.jalvolia.core.R.id.llAmount, 16);
        sViewsWithIds.put(io.jalvolia.core.R.id.tvBillAmount, 17);
        sViewsWithIds.put(io.jalvolia.core.R.id.ivDownload, 18);
        sViewsWithIds.put(io.jalvolia.core.R.id.tvDueDate, 19);
        sViewsWithIds.put(io.jalvolia.core.R.id.tvStatus, 20);
        sViewsWithIds.put(io.jalvolia.core.R.id.shadow, 21);
        sViewsWithIds.put(io.jalvolia.core.R.id.list, 22);
    }
    // views
    @NonNull
    private final LinearLayoutCompat root;
    /**
     * Views held only by this subclass: slot 1 becomes tvAccountBalance and slot 2 tvLatestBill,
     * and executeBindings fills both from myBills.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvAccountBalance;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvLatestBill;
    /**
     * Set in the constructor only when slot 7 holds a view; otherwise it stays null.
     */
    @Nullable
    private final TopbarBinding topbarBinding;

    /**
     * mapBindings walks the root view and fills an array of 23 slots, which the private
     * constructor unpacks.
     */
    public FragmentBillListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order; a slot holding a different view
     * type throws ClassCastException here. progressBar is bound from slot 8 only when that slot is
     * non-null; otherwise null is passed.
     */
    private FragmentBillListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (bindings[8] != null) ? io.jalvolia.core.databinding.LayoutProgressBarBinding.bind((android.view.View) bindings[8]) : null
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            );
        // Clears the tags that let mapBindings find these views, so the view tags are free again.
        this.btnPayment.setTag(null);
        this.imgInfo.setTag(null);
        this.topbarBinding = (bindings[7] != null) ? io.jalvolia.core.databinding.TopbarBinding.bind((android.view.View) bindings[7]) : null;
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.tvAccountBalance = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvAccountBalance.setTag(null);
        this.tvLatestBill = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvLatestBill.setTag(null);
        this.tvBillTitle.setTag(null);
        this.tvNoData.setTag(null);
        // setRootTag stores this binding on the root view, so that view can be matched back to
        // this binding.
        setRootTag(root);
        // Starting with the invalidate-all bit makes the first pass apply every text, even if
        // setMyBills is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed; 0x4 alone still matches the 0x5 mask in
                // executeBindings, so every view is redrawn.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; executeBindings zeroes the flags, so the result
     * turns false after a pass until a setter or invalidateAll runs again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setMyBills((io.jalvolia.eliqmodels.translation.MyBills) variable);
        }
        else if (7 == variableId) {
            setCgeBills((io.jalvolia.eliqmodels.translation.CgeBills) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value and sets bit 0x1 under the same lock executeBindings uses, so a pass
     * already running cannot clear the new bit unseen. It then notifies observers of property 16
     * and schedules a rebind.
     */
    public void setMyBills(@Nullable io.jalvolia.eliqmodels.translation.MyBills MyBills) {
        this.mMyBills = MyBills;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads mCgeBills, so the views don't change.
     */
    public void setCgeBills(@Nullable io.jalvolia.eliqmodels.translation.CgeBills CgeBills) {
        this.mCgeBills = CgeBills;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable is read once, and all six strings come from this one reference; a null
        // myBills yields null for every string.
        io.jalvolia.eliqmodels.translation.MyBills myBills = mMyBills;
        java.lang.String bindingsMyBillsLatest_bill = null;
        java.lang.String bindingsMyBillsPay = null;
        java.lang.String bindingsMyBillsPrevious_bills = null;
        java.lang.String bindingsMyBillsInfo_dialog_description = null;
        java.lang.String bindingsMyBillsAccount_balance = null;
        java.lang.String bindingsMyBillsNo_bills_yet = null;

        // 0x5 combines the myBills bit 0x1 and the invalidate-all bit 0x4; after setMyBills the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so the strings are read.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read myBills.latest_bill
                    bindingsMyBillsLatest_bill = (myBills) == null ? null : myBills.getLatest_bill();
                    // read myBills.pay
                    bindingsMyBillsPay = (myBills) == null ? null : myBills.getPay();
                    // read myBills.previous_bills
                    bindingsMyBillsPrevious_bills = (myBills) == null ? null : myBills.getPrevious_bills();
                    // read myBills.info_dialog_description
                    bindingsMyBillsInfo_dialog_description = (myBills) == null ? null : myBills.getInfo_dialog_description();
                    // read myBills.account_balance
                    bindingsMyBillsAccount_balance = (myBills) == null ? null : myBills.getAccount_balance();
                    // read myBills.no_bills_yet
                    bindingsMyBillsNo_bills_yet = (myBills) == null ? null : myBills.getNo_bills_yet();
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // pay goes to the button, account_balance and latest_bill to the two subclass-only
            // text views, previous_bills to tvBillTitle and no_bills_yet to tvNoData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPayment, bindingsMyBillsPay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountBalance, bindingsMyBillsAccount_balance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatestBill, bindingsMyBillsLatest_bill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillTitle, bindingsMyBillsPrevious_bills);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, bindingsMyBillsNo_bills_yet);
            // The info string becomes the image's content description, not visible text, and is
            // set only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.imgInfo.setContentDescription(bindingsMyBillsInfo_dialog_description);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myBills
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
