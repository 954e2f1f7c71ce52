/*
 * Finds the five text views of the daily price layout and hands them to the base class. It has no
 * bound values, so its bindings pass writes to no view. The dirty flag only makes
 * hasPendingBindings report true until the first pass clears it.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding implementation of layout_daily_price.
 */
public class LayoutDailyPriceBindingImpl extends LayoutDailyPriceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The constructor maps these slots onto base parameters as 2 average, 3 description, 5
    // highest, 4 lowest and 1 title.
    sViewsWithIds.put(io.jalvolia.core.R.id.tvTitle, 1);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvAvgPrice, 2);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvAvgPriceDescription, 3);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvLowestPrice, 4);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvHighestPrice, 5);
  }

  private long mDirtyFlags = -1L;

  public LayoutDailyPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 and the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutDailyPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 only marks a pending pass. executeBindings clears it without touching a
      // view.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // This pass only resets the flags. After it, hasPendingBindings returns false until
    // invalidateAll is called again.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
