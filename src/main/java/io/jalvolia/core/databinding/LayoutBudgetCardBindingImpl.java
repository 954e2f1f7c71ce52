/*
 * Writes every label of the budget card from one Budget value. The nine views are looked up by id
 * into private fields. setTranslation, or setVariable with id 28, stores the value, sets bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags under the lock and rewrites
 * all nine texts when bit 0x1 or the full-refresh bit 0x2 is set.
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
 * Data-binding implementation of the budget card. It writes the card's labels from Budget.
 */
public class LayoutBudgetCardBindingImpl extends LayoutBudgetCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's number is its slot in the bindings array and matches the suffix of the mboundView
    // field that receives it. For example, tvWeekTitle at 3 feeds mboundView3, and btnCreateBudget
    // at 9 feeds mboundView9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvNoDataText, 2);
    sViewsWithIds.put(R.id.tvWeekTitle, 3);
    sViewsWithIds.put(R.id.tvWeekProcessing, 4);
    sViewsWithIds.put(R.id.tvWeeklyDescription, 5);
    sViewsWithIds.put(R.id.tvMonthTitle, 6);
    sViewsWithIds.put(R.id.tvMonthProcessing, 7);
    sViewsWithIds.put(R.id.tvMonthlyDescription, 8);
    sViewsWithIds.put(R.id.btnCreateBudget, 9);
  }

  /**
   * All bits stay set until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  // The card's views have no fields in the base class, so they are kept here.
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView1;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView2;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView3;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView4;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView5;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView6;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView7;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView8;
  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView9;

  public LayoutBudgetCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: slot 0 and the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutBudgetCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no view parameters, so the base class receives only the component, root and a
    // local field count of 0.
    super(bindingComponent, root, 0
        );
    ((View) bindings[0]).setTag(null);
    // These casts depend on the view types in the layout. A mismatched type fails here with
    // ClassCastException, before any binding runs.
    this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
    this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
    this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
    this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
    this.mboundView8 = (com.google.android.material.textview.MaterialTextView) bindings[8];
    this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is within the 0x3 mask, which forces a full rewrite of the labels on the next pass.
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
    // Unknown ids return false and change nothing.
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
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags under the lock keeps a concurrent setTranslation pending
      // for the next pass.
      mDirtyFlags = 0;
    }
    Budget translation = mTranslation;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null translation, every label gets null text. The weekly and monthly pairs reuse
      // the same getters: views 4 and 7 both show getBudget_processing, and views 5 and 8 both
      // show getNot_enough_data.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translation == null ? null : translation.getBudget());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translation == null ? null : translation.getSet_budget_title());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translation == null ? null : translation.getWeekly_budget());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translation == null ? null : translation.getBudget_processing());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, translation == null ? null : translation.getNot_enough_data());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translation == null ? null : translation.getMonthly_budget());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, translation == null ? null : translation.getBudget_processing());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, translation == null ? null : translation.getNot_enough_data());
      // The button gets its label through the same text adapter as the text views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, translation == null ? null : translation.getCreate_budget());
    }
  }
}
