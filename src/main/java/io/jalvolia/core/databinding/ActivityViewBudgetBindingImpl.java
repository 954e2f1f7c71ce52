/*
 * Binds the edit button's text to the Budget given to setTranslation. The setter stores the
 * object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, copies
 * getEdit_budget() into the button. The flags are the state shared between callers and the rebind
 * pass, which is why every access to them is synchronized.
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
 * Data-binding implementation of a budget page. The edit button takes its text from Budget.
 */
public class ActivityViewBudgetBindingImpl extends ActivityViewBudgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 1 of the bindings array receives the view with id btnEdit, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnEdit, 1);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView1;

  public ActivityViewBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are requested: the root and the edit button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityViewBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((View) bindings[0]).setTag(null);
    // Keeps the button directly, because the base class exposes no view fields for this layout.
    this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks everything stale, and because executeBindings tests it together with 0x1,
      // the button text is set once after construction even before any Budget arrives, to null in
      // that case.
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
    // Only id 28 is handled; any other id returns false, which tells the caller that this layout
    // has no such variable.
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
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 28 before requesting the rebind, and uses the same id that
    // setVariable accepts.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Budget translation = mTranslation;
    // Example: flags 0x1 after setTranslation or 0x2 after invalidateAll each give a nonzero
    // result when masked with 0x3, so the text is rewritten; with a null translation the text
    // becomes null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translation == null ? null : translation.getEdit_budget());
    }
  }
}
