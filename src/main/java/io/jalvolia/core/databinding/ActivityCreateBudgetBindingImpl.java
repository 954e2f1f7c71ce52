/*
 * Writes the create budget texts from a Budget translation: the create button, the monthly and
 * weekly radio buttons and the amount field's hint. setTranslation stores the translation, sets
 * bit 0x1 and requests a rebind. executeBindings then writes or clears all four. Nothing inside
 * the translation is observed.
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
 * Data-binding implementation of the create budget screen. The two period buttons, the create button and the amount
 * hint take their texts from Budget.
 */
public class ActivityCreateBudgetBindingImpl extends ActivityCreateBudgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These are indices into the bindings array, with the root at 0 and these seven views at 1 to
    // 7, so mapBindings is sized 8.
    sViewsWithIds.put(R.id.btnCreateBudget, 1);
    sViewsWithIds.put(R.id.etAmount, 2);
    sViewsWithIds.put(R.id.radioGroup, 3);
    sViewsWithIds.put(R.id.rbMonth, 4);
    sViewsWithIds.put(R.id.rbWeek, 5);
    sViewsWithIds.put(R.id.toolbarTopbar, 6);
    sViewsWithIds.put(R.id.tvAverage, 7);
  }

  /**
   * Bits: 0x1 means translation set and 0x2 means full rebind. The constructor's invalidateAll
   * replaces the initial all-ones value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityCreateBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityCreateBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // TopbarBudgetBinding.bind wraps the included top bar in its own binding. If that view is not
    // found, the field is null.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (io.jalvolia.core.ui_components.PrefixEditText) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
        , bindings[6] != null ? TopbarBudgetBinding.bind((View) bindings[6]) : null
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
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
    // 28 selects the translation; other ids return false and change nothing.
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
      // Flags are read and cleared under the lock, so a setter called mid-pass queues another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Budget translation = mTranslation;
    // Either bit is enough. For example, after setTranslation the flags are 0x1, and 0x1 & 0x3 is
    // non-zero, so all four texts are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCreateBudget, translation == null ? null : translation.getCreate_budget());
      // The amount label is set as a hint on the edit text itself, so it shows only while the
      // field is empty.
      this.etAmount.setHint(translation == null ? null : translation.getAmount());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbMonth, translation == null ? null : translation.getMonthly_budget());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbWeek, translation == null ? null : translation.getWeekly_budget());
    }
  }
}
