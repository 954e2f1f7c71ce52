/*
 * Concrete binding for the merge layout total_consumption_view, built from the array of top-level
 * views the merge adds to its parent. mapBindings walks every root and fills a four-slot array
 * using sViewsWithIds. Slots 1 to 3 become the image and text fields, and roots[0] serves as the
 * binding's root. Nothing is bound, so executeBindings only clears the dirty flag set by
 * invalidateAll.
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
 * Data-binding implementation of total_consumption_view. Its roots come as an array (merge layout); it binds nothing.
 */
public class TotalConsumptionViewBindingImpl extends TotalConsumptionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is outside the map, so the ids
    // start at 1 and the array needs size 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgInfo, 1);
    sViewsWithIds.put(R.id.tvTotalAmount, 2);
    sViewsWithIds.put(R.id.tvTotalTitle, 3);
  }

  private long mDirtyFlags = -1L;

  public TotalConsumptionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }

  private TotalConsumptionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // The array overload tags every merged root with this binding, not just roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variable fields exist, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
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
  }
}
