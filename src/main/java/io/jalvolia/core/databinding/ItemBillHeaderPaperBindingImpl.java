/*
 * Builds the item_bill_header_paper binding from an inflated root and keeps three text views in
 * step with its bindable values. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings copies and clears the bits and rewrites each view whose own
 * bit or the invalidate-all bit 0x8 is set. The tvChangeToDigital view has no base-class field and
 * is kept in mboundView3.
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

/**
 * Data-binding implementation of item_bill_header_paper. The last update and no-data texts go to their views, and
 * the checkbox's label reads CgeBills.change_to_digital.
 */
public class ItemBillHeaderPaperBindingImpl extends ItemBillHeaderPaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvLastUpdate, 1);
    sViewsWithIds.put(R.id.tvNoData, 2);
    // Slot 3 holds the view whose text comes from CgeBills; the constructor casts it to
    // MaterialTextView.
    sViewsWithIds.put(R.id.tvChangeToDigital, 3);
  }

  /**
   * Bits are 0x1 for bills, 0x2 for the last-update text, 0x4 for the no-data text and 0x8 for a
   * full invalidation. The constructor replaces the initial value with 0x8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView3;

  public ItemBillHeaderPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 4 is the root in slot 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemBillHeaderPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    setRootTag(root);
    // invalidateAll runs after every field is assigned. The pass it schedules writes all three
    // texts, as null until values are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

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
    // Accepts ids 3, 12 and 19, the ones each setter notifies with. A wrong value type throws
    // ClassCastException, and any other id returns false.
    if (3 == variableId) {
      setBills((CgeBills) variable);
    }
    else if (12 == variableId) {
      setLastUpdateText((String) variable);
    }
    else if (19 == variableId) {
      setNoDataText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBills(@Nullable CgeBills Bills) {
    this.mBills = Bills;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers receive id 3 before the rebind request. The 0x1 bit set above is what makes the
    // next pass refresh mboundView3.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLastUpdateText(@Nullable String LastUpdateText) {
    this.mLastUpdateText = LastUpdateText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setNoDataText(@Nullable String NoDataText) {
    this.mNoDataText = NoDataText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears under the lock so that a bit set concurrently is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CgeBills bills = mBills;
    // 0x9 is 0x8 | 0x1, so a new CgeBills or a full invalidation rewrites mboundView3. For
    // example, flags 0x1 give 0x1 & 0x9 = 0x1.
    if ((dirtyFlags & 0x9L) != 0) {
      // A null bills gives null text instead of calling getChange_to_digital.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bills == null ? null : bills.getChange_to_digital());
    }
    String lastUpdateText = mLastUpdateText;
    // 0xa is 0x8 | 0x2, so setting only the no-data text (flags 0x4) leaves tvLastUpdate
    // untouched.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastUpdate, lastUpdateText);
    }
    String noDataText = mNoDataText;
    // 0xc is 0x8 | 0x4. After the constructor's invalidation (0x8), all three checks pass.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, noDataText);
    }
  }
}
