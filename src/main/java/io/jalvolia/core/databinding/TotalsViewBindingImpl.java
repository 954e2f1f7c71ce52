/*
 * Data-binding implementation for a layout made of two rows and an info image. Each row has an
 * indicator image, a title and a value text. A static table maps view ids to slots in the array
 * that mapBindings fills, and the constructor hands those slots to the superclass as typed views.
 * No variables are accepted, so executeBindings only clears the dirty flag and never writes to any
 * view.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.geni.mojgenisolar.R;

/**
 * An implementation of TotalsViewBinding to handle dynamic values and provide a bindable API.
 */
public class TotalsViewBindingImpl extends TotalsViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers are indexes into the bindings array. Slot 0 is the root (mboundView0) and has
    // no entry here. The highest slot is 9, which is why mapBindings is asked for 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowConsumption, 1);
    sViewsWithIds.put(io.jalvolia.core.R.id.indicatorConsumption, 2);
    sViewsWithIds.put(io.jalvolia.core.R.id.titleConsumption, 3);
    sViewsWithIds.put(R.id.valueConsumption, 4);
    sViewsWithIds.put(R.id.rowProduction, 5);
    sViewsWithIds.put(io.jalvolia.core.R.id.indicatorProduction, 6);
    sViewsWithIds.put(io.jalvolia.core.R.id.titleProduction, 7);
    sViewsWithIds.put(R.id.valueProduction, 8);
    sViewsWithIds.put(io.jalvolia.core.R.id.imgInfo, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public TotalsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Takes an array of root views; roots[0] becomes the binding root that is passed to the
    // superclass.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
  }

  private TotalsViewBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapBindings has found it, before setRootTag records this
    // binding on the roots.
    this.mboundView0.setTag(null);
    setRootTag(roots);
    // Marks the binding dirty so that the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag the flag mapping defines, and it stands for a full rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings resets the flags to 0.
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
    // Nothing observable is bound here, so a field change never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting is the whole pass, because there are no expressions to evaluate or views to
      // update.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
