/*
 * Looks up the seven id'd views of the edit budget layout, wraps the top bar view in its own
 * binding, and writes three texts from the Budget: the delete and save button labels and the
 * amount field's hint. Two dirty bits track changes: setTranslation sets 0x1 and invalidateAll
 * sets 0x2, and each call requests a rebind. executeBindings reads and clears both bits under a
 * lock, and if either was set it rewrites all three texts. A null Budget writes null to each.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.Budget;

/**
 * Data-binding implementation of the edit budget screen. The save and delete buttons and the amount hint take their
 * texts from Budget.
 */
public class ActivityEditBudgetBindingImpl extends ActivityEditBudgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amountLayout, 1);
    sViewsWithIds.put(R.id.btnDeleteBudget, 2);
    sViewsWithIds.put(R.id.btnSaveBudget, 3);
    sViewsWithIds.put(R.id.etAmount, 4);
    sViewsWithIds.put(R.id.toolbarTopbar, 5);
    sViewsWithIds.put(R.id.tvAverage, 6);
    sViewsWithIds.put(R.id.tvBudgetTitle, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityEditBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at index 0 and the seven mapped views at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityEditBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is passed through TopbarBudgetBinding.bind instead of being cast, and it becomes null
    // when that view was not found.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (io.jalvolia.core.ui_components.PrefixEditText) bindings[4]
        , bindings[5] != null ? TopbarBudgetBinding.bind((View) bindings[5]) : null
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This sets the flags to 0x2, so the first pass writes all three texts even before a Budget is
    // set.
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
    // Only id 28 is accepted and its value is cast to Budget, so a value of another type would
    // throw ClassCastException here; other ids return false with nothing stored.
    if (28 == variableId) {
      setTranslation((Budget) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable Budget Translation) {
    this.mTranslation = Translation;
    synchronized(this) {
      // Or-ing keeps any pending 0x2 from invalidateAll, so both causes are still visible to the
      // next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
      // Reading and clearing in one locked step means a setTranslation that arrives after this
      // point marks the flags again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Budget translation = mTranslation;
    // With flags 0x1 after setTranslation, 0x1 & 0x3 = 1, so the texts are rewritten; with flags 0
    // nothing is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDeleteBudget, translation == null ? null : translation.getDelete_budget());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSaveBudget, translation == null ? null : translation.getSave_budget());
      // The hint is set directly on every pass rather than through the adapter used for the
      // buttons, so it is rewritten even when it has not changed.
      this.etAmount.setHint(translation == null ? null : translation.getAmount());
    }
  }
}
