/*
 * Binds the account balance card layout to the bills model. It finds seventeen views by id and
 * keeps a bit set of pending changes. On each rebind it writes the card title and the two button
 * texts from the bills model. Setters record a dirty bit and request a rebind, and executeBindings
 * later takes and clears the bits under the lock and updates only what those bits cover. The
 * constructor ends with a full invalidation, so the first pass runs even before any model is set.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeBills;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Data-binding implementation of the account balance card. It writes the card texts from MyBills; the bill info
 * text, whose {{date}} needs the latest bill, is written by AccountBalanceViewHolder.
 */
public class ActivityAccountBalanceCardBindingImpl extends ActivityAccountBalanceCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id is paired with its slot in the array that mapBindings fills. Slot 0 is the root, so
    // these seventeen entries plus the root give the count of 18 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnPayment, 1);
    sViewsWithIds.put(R.id.dataView, 2);
    sViewsWithIds.put(R.id.imgInfo, 3);
    sViewsWithIds.put(R.id.ivDownload, 4);
    sViewsWithIds.put(R.id.ivIcon, 5);
    sViewsWithIds.put(R.id.llAccountBalance, 6);
    sViewsWithIds.put(R.id.llBillView, 7);
    sViewsWithIds.put(R.id.llItem, 8);
    sViewsWithIds.put(R.id.tvAccountBalanceTitle, 9);
    sViewsWithIds.put(R.id.tvAmount, 10);
    sViewsWithIds.put(R.id.tvBalance, 11);
    sViewsWithIds.put(R.id.tvBalanceDate, 12);
    sViewsWithIds.put(R.id.tvBillInfo, 13);
    sViewsWithIds.put(R.id.tvDate, 14);
    sViewsWithIds.put(R.id.tvInvoice, 15);
    sViewsWithIds.put(R.id.tvStatus, 16);
    sViewsWithIds.put(R.id.viewBill, 17);
  }

  /**
   * Dirty bits are 0x1 for bills, 0x2 for cgeBills and 0x4 for everything. The field starts with
   * all bits set, but the constructor's invalidateAll replaces that with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityAccountBalanceCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated view tree once and returns the views in an array of 18,
    // indexed as in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityAccountBalanceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable object is registered, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        );
    ((View) bindings[0]).setTag(null);
    // setRootTag ties this binding to the root view so it can be looked up from that view.
    // invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, because the full-rebind bit already covers any bits that
      // were pending.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including one set only by a setter, means executeBindings still has work
      // to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps the two variable ids this layout declares to their setters. Any other id returns false,
    // and a value of the wrong type fails on the cast.
    if (3 == variableId) {
      setBills((MyBills) variable);
    }
    else if (7 == variableId) {
      setCgeBills((CgeBills) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBills(@Nullable MyBills Bills) {
    this.mBills = Bills;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to take and clear the bits,
      // so a value set during a pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells this binding's listeners that the variable changed.
    // requestRebind then schedules executeBindings instead of writing the views right away.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setCgeBills(@Nullable CgeBills CgeBills) {
    this.mCgeBills = CgeBills;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are cleared before any view is written. A setter called during the writes
      // therefore sets fresh bits and triggers another pass rather than being lost.
      mDirtyFlags = 0;
    }
    MyBills bills = mBills;
    // 0x5 is the bills bit 0x1 or the full bit 0x4. A null bills writes null texts, which leaves
    // the three views empty.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountBalanceTitle, bills == null ? null : bills.getAccount_balance());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPayment, bills == null ? null : bills.getPay());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewBill, bills == null ? null : bills.getView_bill());
    }
  }
}
