/*
 * Fills the breakdown card's title, link and add-profile button from an InsightsBreakdown value.
 * setTranslation, also reached through setVariable id 28, stores the value, sets bit 0x1 and
 * schedules a rebind. executeBindings writes all three texts whenever bit 0x1 or the full-refresh
 * bit 0x2 is pending. The other six views are only found and handed to the base class.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.InsightsBreakdown;

/**
 * Data-binding implementation of the breakdown card. Its title, link and add button read InsightsBreakdown.
 */
public class LayoutBreakdownBindingImpl extends LayoutBreakdownBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow the constructor's casts. Slot 0 is handled separately and untagged
    // there.
    sViewsWithIds.put(R.id.btnAddProfile, 1);
    sViewsWithIds.put(R.id.ivPreview, 2);
    sViewsWithIds.put(R.id.ivStud, 3);
    sViewsWithIds.put(R.id.llData, 4);
    sViewsWithIds.put(R.id.llFullData, 5);
    sViewsWithIds.put(R.id.llNoData, 6);
    sViewsWithIds.put(R.id.tvLink, 7);
    sViewsWithIds.put(R.id.tvNoData, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
  }

  /**
   * Begins with all bits set. invalidateAll in the constructor sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public LayoutBreakdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: nine mapped views plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutBreakdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 lies inside the 0x3 mask, so the next pass rewrites every text.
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
    // Other ids return false without changing state. A non-null value that is not an
    // InsightsBreakdown throws ClassCastException.
    if (28 == variableId) {
      setTranslation((InsightsBreakdown) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable InsightsBreakdown Translation) {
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
      // Because the flags are cleared inside the lock, a setTranslation that arrives during this
      // pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InsightsBreakdown translation = mTranslation;
    // Example: a single setTranslation sets 0x1, and 0x1 & 0x3 is nonzero, so all three texts are
    // rewritten together. With a null translation, each of them receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAddProfile, translation == null ? null : translation.getAdd_home_profile());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLink, translation == null ? null : translation.getEdit_home_profile());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, translation == null ? null : translation.getWhat_consumed_the_most());
    }
  }
}
