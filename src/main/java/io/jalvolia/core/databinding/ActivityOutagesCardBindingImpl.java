/*
 * Binds an outages card layout to a CgeHomeOutages translation model, whose four strings become
 * the heading text and the labels of three buttons. setModel, or setVariable with its id, stores
 * the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under a lock. If either bit is set, it reads the
 * strings and writes them into the views. The other mapped views, including a progress bar and
 * separator lines, are only handed to the base class or kept as included bindings.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.eliqmodels.translation.CgeHomeOutages;

import si.geni.mojgenisolar.R;

public class ActivityOutagesCardBindingImpl extends ActivityOutagesCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids get fixed slots in the bindings array. The constructor also reads slots 0 to 6 and
    // 9, which hold the root, the views it untags, and an included line.
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(io.jalvolia.core.R.id.separator, 8);
    sViewsWithIds.put(R.id.llTextView, 10);
    sViewsWithIds.put(R.id.ivAlert, 11);
    sViewsWithIds.put(R.id.expand_text_view, 12);
    sViewsWithIds.put(io.jalvolia.core.R.id.linearLayout3, 13);
  }

  /**
   * Stays -1 until the constructor's invalidateAll sets it to 0x2. Bit 0x1 marks a new model.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @Nullable
  private final LineBinding mboundView3;

  public ActivityOutagesCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots, indices 0 to 13, cover every index the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ActivityOutagesCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (io.jalvolia.core.ui_components.ExpandableTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , bindings[7] != null ? LayoutProgressBarBinding.bind((View) bindings[7]) : null
        , bindings[8] != null ? LineBinding.bind((View) bindings[8]) : null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the tags that identified these expression-bound views while mapBindings ran.
    this.btnReport.setTag(null);
    this.btnSupplyMap.setTag(null);
    this.btnViewOutages.setTag(null);
    this.dataView.setTag(null);
    this.llBtn.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 9 holds a second included line that is kept only here, while the line in slot 8 goes to
    // the base class. Either slot may be null, and then no binding is created for it.
    this.mboundView3 = bindings[9] != null ? LineBinding.bind((View) bindings[9]) : null;
    this.tvHeading.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, which still falls inside the 0x3 mask in executeBindings, so a full
        // invalidate rewrites all four texts.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id leaves the model untouched and returns false.
    if (15 == variableId) {
      setModel((CgeHomeOutages) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CgeHomeOutages Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORed in so that a pending 0x2 from invalidateAll is kept alongside the new-model bit.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for this property id that the model changed.
    notifyPropertyChanged(15);
    // Schedules executeBindings instead of binding at once, so several setter calls before the
    // next frame lead to a single rebind.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setModel call during binding sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelOutages = null;
    java.lang.String modelSupply_map = null;
    java.lang.String modelReport_outages = null;
    java.lang.String modelView_outages = null;
    CgeHomeOutages model = mModel;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so this block runs
    // even before any model is set.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all four strings stay null, so the views are given null text.
        if (model != null) {
          // read model.outages
          modelOutages = model.getOutages();
          // read model.supply_map
          modelSupply_map = model.getSupply_map();
          // read model.report_outages
          modelReport_outages = model.getReport_outages();
          // read model.view_outages
          modelView_outages = model.getView_outages();
        }
    }
    // Uses the same mask as the read above, so reading and writing always happen together; no bit
    // selects a single view.
    if ((dirtyFlags & 0x3L) != 0) {

      // TextViewBindingAdapter.setText skips the update when the new text equals what the view
      // already shows.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnReport, modelReport_outages);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSupplyMap, modelSupply_map);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnViewOutages, modelView_outages);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeading, modelOutages);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are tracked, since the local field count is 0, so field changes never
    // trigger a rebind.
    return false;
  }
}
