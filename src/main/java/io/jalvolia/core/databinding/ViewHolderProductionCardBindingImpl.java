/*
 * Data-binding implementation for a production card that fills six text views from one translation
 * object. setTranslation, or setVariable with id 28, stores the object, sets dirty flag 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock and, when
 * either flag bit is set, copies the translation's strings into the button and text views. The
 * constructor maps the layout into a 16-slot array, wraps the included layouts in nested bindings
 * and starts with a full invalidate.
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
 * An implementation of ViewHolderProductionCardBinding to handle dynamic values and provide a bindable API.
 */
public class ViewHolderProductionCardBindingImpl extends ViewHolderProductionCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views listed here are matched by id. The other slots used below (0 to 7, and 9) are not in
    // this table.
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.dataView, 10);
    sViewsWithIds.put(R.id.lineChart, 11);
    sViewsWithIds.put(io.jalvolia.core.R.id.llDayData, 12);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvCurrentValue, 13);
    sViewsWithIds.put(io.jalvolia.core.R.id.llPreviousDay, 14);
    sViewsWithIds.put(io.jalvolia.core.R.id.tvPreviousValue, 15);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  /**
   * Null when slot 9 was not filled; otherwise it wraps the view in that slot through
   * LineBinding.bind.
   */
  @Nullable
  private final io.jalvolia.core.databinding.LineBinding mboundView61;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ViewHolderProductionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots because the highest index used, in the table or in the constructor, is 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ViewHolderProductionCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 8 is an included progress-bar layout, so it is wrapped through
    // LayoutProgressBarBinding.bind, or passed as null when that slot is empty.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.github.mikephil.charting.charts.LineChart) bindings[11]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
        , (bindings[8] != null) ? io.jalvolia.core.databinding.LayoutProgressBarBinding.bind((android.view.View) bindings[8]) : null
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    // Each view whose tag is cleared here is one that executeBindings writes text into.
    this.btnInsights.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView61 = (bindings[9] != null) ? io.jalvolia.core.databinding.LineBinding.bind((android.view.View) bindings[9]) : null;
    this.tvCurrentTitle.setTag(null);
    this.tvNoData.setTag(null);
    this.tvPreviousTitle.setTag(null);
    this.tvSubTitle.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; 0x1 is reserved for a changed translation, which
      // setTranslation sets.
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
    // 28 is the same id that setTranslation later passes to notifyPropertyChanged. Any other id
    // returns false and leaves the binding untouched.
    if (28 == variableId) {
      setTranslation((io.jalvolia.eliqmodels.translation.PVProductionCard) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTranslation(@Nullable io.jalvolia.eliqmodels.translation.PVProductionCard Translation) {
    // Stored before the flag is raised, so the next executeBindings reads the new object.
    this.mTranslation = Translation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    // Only schedules the work; the views change when executeBindings runs, not during this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared inside the lock. A setTranslation that arrives during the pass
    // then sets 0x1 again and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String pvTranslationNoData = null;
    java.lang.String pvTranslationViewHistory = null;
    java.lang.String pvTranslationYesterday = null;
    // Read once into a local, so every text in this pass comes from the same object even if
    // mTranslation is replaced meanwhile.
    io.jalvolia.eliqmodels.translation.PVProductionCard pvTranslation = mTranslation;
    java.lang.String tvTitleAndroidStringPvTranslationProductionTitle = null;
    java.lang.String pvTranslationToday = null;
    java.lang.String pvTranslationRightNow = null;

    // The 0x3 mask covers both flags. For example, after invalidateAll the flags are 0x2, 0x2 &
    // 0x3 = 2, so the texts are written even if no translation was ever set.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null translation, every string stays null, and each setText below receives null.
        if (pvTranslation != null) {
          pvTranslationNoData = pvTranslation.getNo_data();
          pvTranslationViewHistory = pvTranslation.getView_history();
          pvTranslationYesterday = pvTranslation.getYesterday();
          tvTitleAndroidStringPvTranslationProductionTitle = pvTranslation.getProduction_title();
          pvTranslationToday = pvTranslation.getToday();
          pvTranslationRightNow = pvTranslation.getRight_now();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The view-history text goes onto btnInsights; the today, yesterday and right-now labels go
      // to the current, previous and subtitle views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnInsights, pvTranslationViewHistory);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentTitle, pvTranslationToday);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, pvTranslationNoData);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreviousTitle, pvTranslationYesterday);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, pvTranslationRightNow);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringPvTranslationProductionTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): pvTranslation
      flag 1 (0x2L): null
    flag mapping end*/
}
