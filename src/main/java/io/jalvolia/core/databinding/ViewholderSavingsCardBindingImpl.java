/*
 * Concrete binding for viewholder_savings_card that keeps four title text views in step with a
 * PVSavingsCard. The constructor maps views into a ten-slot array, passes slots 1 to 5 to the base
 * class (binding slot 2 as the included progress layout), keeps slots 6 to 9 privately and marks
 * everything dirty. setTranslation, or setVariable with the matching id, stores the translation
 * and sets a dirty bit. The library then calls executeBindings, which clears the flags and
 * rewrites the four titles.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.PVSavingsCard;

/**
 * Data-binding implementation of the savings card. Its title and period titles come from PVSavingsCard.
 */
public class ViewholderSavingsCardBindingImpl extends ViewholderSavingsCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers match the casts in the constructor. Slots 1 to 5 are the public fields, slots 6
    // to 9 are the title views written by executeBindings, and slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dataView, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.tvLifetime, 3);
    sViewsWithIds.put(R.id.tvThisMonth, 4);
    sViewsWithIds.put(R.id.tvThisYear, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvThisMonthTitle, 7);
    sViewsWithIds.put(R.id.tvThisYearTitle, 8);
    sViewsWithIds.put(R.id.tvLifetimeTitle, 9);
  }

  /**
   * Bit 0x1 marks a changed translation and bit 0x2 a full invalidation. The value -1 sets every
   * bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView6;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView7;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView8;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView9;

  public ViewholderSavingsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: slot 0 plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewholderSavingsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the root of the included layout, so it is wrapped with
    // LayoutProgressBarBinding.bind, which throws if that layout has no loading view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , bindings[2] != null ? LayoutProgressBarBinding.bind((View) bindings[2]) : null
        , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[3]
        , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[4]
        , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
    this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
    this.mboundView8 = (com.google.android.material.textview.MaterialTextView) bindings[8];
    this.mboundView9 = (com.google.android.material.textview.MaterialTextView) bindings[9];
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
    // 28 is the same id that setTranslation reports through notifyPropertyChanged. Any other id
    // returns false and changes nothing.
    if (28 == variableId) {
      setTranslation((PVSavingsCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable PVSavingsCard Translation) {
    this.mTranslation = Translation;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll, so an earlier full rebind is not lost.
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
      mDirtyFlags = 0;
    }
    PVSavingsCard translation = mTranslation;
    // Both bits fall inside 0x3, so a new translation (0x1) and invalidateAll (0x2) both rewrite
    // the titles; for example, flags 0x2 give 0x2 & 0x3 = 0x2, which is non-zero. A null
    // translation sets all four titles to null text.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translation == null ? null : translation.getSavings());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, translation == null ? null : translation.getThis_month());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, translation == null ? null : translation.getThis_year());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, translation == null ? null : translation.getLifetime());
    }
  }
}
