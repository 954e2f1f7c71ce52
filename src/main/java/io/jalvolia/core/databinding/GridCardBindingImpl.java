/*
 * Creates the grid-card binding from an inflated root and keeps four text views in step with the
 * InsightsPvCard translation. The constructor maps sixteen ids to slots, hands thirteen views to
 * the base class and keeps three in the mboundView fields. setTranslation and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and,
 * if any is set, writes the four strings.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.InsightsPvCard;

/**
 * Data-binding implementation of the solar grid card. The net production description reads net_production; the section titles read to_grid, from_grid and solar.
 */
public class GridCardBindingImpl extends GridCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings fills. Slots 14 to 16 hold the views kept in
    // the mboundView fields, since the base class has no fields for them.
    sViewsWithIds.put(R.id.imgInfo, 1);
    sViewsWithIds.put(R.id.pvGrid, 2);
    sViewsWithIds.put(R.id.pvHeader, 3);
    sViewsWithIds.put(R.id.pvSolar, 4);
    sViewsWithIds.put(R.id.separator1, 5);
    sViewsWithIds.put(R.id.separator2, 6);
    sViewsWithIds.put(R.id.tvFromGridValue, 7);
    sViewsWithIds.put(R.id.tvGridTitle, 8);
    sViewsWithIds.put(R.id.tvNetProduction, 9);
    sViewsWithIds.put(R.id.tvNetProductionDescription, 10);
    sViewsWithIds.put(R.id.tvSolarPercent, 11);
    sViewsWithIds.put(R.id.tvToGridValue, 12);
    sViewsWithIds.put(R.id.tvUnit, 13);
    sViewsWithIds.put(R.id.tvToGridTitle, 14);
    sViewsWithIds.put(R.id.tvFromGridTitle, 15);
    sViewsWithIds.put(R.id.tvSolarTitle, 16);
  }

  /**
   * Bit 0x1 marks a new translation and bit 0x2 a full invalidation. The constructor's
   * invalidateAll replaces the initial value with 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView14;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView15;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView16;

  public GridCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 17 is the root in slot 0 plus the sixteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private GridCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Separator slots are wrapped with LineBinding.bind when a view was found and passed as null
    // otherwise. The other slots are cast to their declared view types.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , bindings[5] != null ? LineBinding.bind((View) bindings[5]) : null
        , bindings[6] != null ? LineBinding.bind((View) bindings[6]) : null
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView14 = (com.google.android.material.textview.MaterialTextView) bindings[14];
    this.mboundView15 = (com.google.android.material.textview.MaterialTextView) bindings[15];
    this.mboundView16 = (com.google.android.material.textview.MaterialTextView) bindings[16];
    // Registers this binding on the root view, then invalidateAll schedules the first pass. That
    // pass writes the four texts, as null while no translation is set.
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
    // Accepts only id 28, the same id setTranslation notifies with. Any other id returns false and
    // changes nothing, and a value of another type throws ClassCastException.
    if (28 == variableId) {
      setTranslation((InsightsPvCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable InsightsPvCard Translation) {
    this.mTranslation = Translation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers with the same id that setVariable accepts, then requests a rebind. The
    // 0x1 bit set above makes executeBindings write the texts.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because no observable fields are registered (the constructor passes 0
    // as the local field count).
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock keeps a bit set by another thread during this
    // pass for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InsightsPvCard translation = mTranslation;
    // Mask 0x3 joins both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2; after
    // setTranslation alone they are 0x1, and 0x1 & 0x3 = 0x1. Either path rewrites all four texts,
    // and with flags 0 nothing is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null translation gives null for every text instead of calling its getters.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetProductionDescription, translation == null ? null : translation.getNet_production());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, translation == null ? null : translation.getTo_grid());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, translation == null ? null : translation.getFrom_grid());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, translation == null ? null : translation.getSolar());
    }
  }
}
