/*
 * Maps the four id'd views of the customer info layout into the base fields and copies the no-data
 * string into tvNoData. Dirty bits record what changed: 0x1 marks a new string and 0x2 a full
 * invalidation. setNoData and invalidateAll set these bits and request a rebind, and
 * executeBindings later reads and clears them under the same lock before writing the text. Because
 * the constructor calls invalidateAll, the first pass always writes the text, even when it is
 * null.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

/**
 * Data-binding implementation of the customer info screen. Its no-data text goes to tvNoData.
 */
public class ActivityCustomerInfoBindingImpl extends ActivityCustomerInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 4 here are the slots of the bindings array that the private constructor reads;
    // index 0 is the root.
    sViewsWithIds.put(R.id.cvSpinner, 1);
    sViewsWithIds.put(R.id.llCustomerInfo, 2);
    sViewsWithIds.put(R.id.spAccounts, 3);
    sViewsWithIds.put(R.id.tvNoData, 4);
  }

  /**
   * Starts at -1, but the constructor replaces it with 0x2 before any pass runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityCustomerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 5 slots: the root at index 0 and the four mapped views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityCustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // After the root's own tag is cleared, this stores the binding on the root so that it can be
    // found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // 18 is the only id accepted, and it is the same id that setNoData announces; any other id
    // returns false and leaves mNoData unchanged.
    if (18 == variableId) {
      setNoData((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNoData(@Nullable String NoData) {
    this.mNoData = NoData;
    synchronized(this) {
      // This lock pairs with the read-and-clear in executeBindings, so a change made while a pass
      // runs is kept for the next pass rather than lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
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
      mDirtyFlags = 0;
    }
    String noData = mNoData;
    // 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text
    // is written; after setNoData alone they are 0x1, which is also nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
      // The adapter skips setting the text when it equals the current one; a null noData clears
      // the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, noData);
    }
  }
}
