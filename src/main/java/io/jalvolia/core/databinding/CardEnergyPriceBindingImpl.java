/*
 * Maps the nine ids of the energy price card to fixed slots, casts each found view into the base
 * class fields, and otherwise keeps only a pending-rebind flag. executeBindings clears that flag
 * and writes nothing, setVariable accepts any id, and field changes never cause a rebind.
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
 * Data-binding implementation of the energy price card. It binds nothing.
 */
public class CardEnergyPriceBindingImpl extends CardEnergyPriceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 9 follow the order of the base constructor's parameters. Slot 0 is kept for the
    // root, which is why mapBindings is asked for ten entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgInfo, 1);
    sViewsWithIds.put(R.id.priceChart, 2);
    sViewsWithIds.put(R.id.tvAvgPrice, 3);
    sViewsWithIds.put(R.id.tvAvgPriceDescription, 4);
    sViewsWithIds.put(R.id.tvAvgPriceUnit, 5);
    sViewsWithIds.put(R.id.tvLink, 6);
    sViewsWithIds.put(R.id.tvPrice, 7);
    sViewsWithIds.put(R.id.tvPriceDescription, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
  }

  private long mDirtyFlags = -1L;

  public CardEnergyPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CardEnergyPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type its base field expects, so a view of a different type under
    // one of these ids would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.github.mikephil.charting.charts.LineChart) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    // The root's tag has just been cleared, and this call stores this binding on the root;
    // invalidateAll then schedules one empty rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Single dirty bit, and hasPendingBindings stays true until executeBindings resets it.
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
    // Returns true for any id without storing the value.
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
