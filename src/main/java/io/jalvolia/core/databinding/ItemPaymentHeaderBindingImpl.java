/*
 * Shows the payment-method label from a MyBills value in the header's text view. setBills, called
 * directly or through setVariable id 3, stores the value, sets bit 0x1 and schedules a rebind.
 * executeBindings clears the flags and rewrites the text when that bit or the full-refresh bit 0x2
 * is set. The settings button is only exposed as a field, and this binding writes nothing to it.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Data-binding implementation of the payment method header. Its title reads payment_method.
 */
public class ItemPaymentHeaderBindingImpl extends ItemPaymentHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.billSettings, 1);
    sViewsWithIds.put(R.id.tvPaymentMethod, 2);
  }

  /**
   * All bits are set at first. The constructor's invalidateAll narrows this to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemPaymentHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0 plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPaymentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 falls inside the 0x3 mask of executeBindings, so it forces the label to be rewritten.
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
    // Any other id returns false and leaves mBills untouched.
    if (3 == variableId) {
      setBills((MyBills) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      // The flags are read and cleared under one lock, so a setBills that runs concurrently marks
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyBills bills = mBills;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null bills writes null text rather than throwing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentMethod, bills == null ? null : bills.getPayment_method());
    }
  }
}
