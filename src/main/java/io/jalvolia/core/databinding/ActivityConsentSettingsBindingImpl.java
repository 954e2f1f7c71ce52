/*
 * Keeps the consent settings views in step with HighResDataConsentViewModel. Three events each set
 * a bit in mDirtyFlags and request a rebind: setting the view model, a change in its
 * consentSwitchState LiveData, or a full invalidation. executeBindings later reads and clears
 * those bits and updates only the views that depend on them. The switch works in both directions:
 * the LiveData value drives its checked state, and the inverse listener pushes user toggles back
 * into the LiveData.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import io.jalvolia.core.R;
import io.jalvolia.core.consent.ui.HighResDataConsentViewModel;
import io.jalvolia.eliqmodels.translation.HighResolutionInsightsData;

/**
 * Data-binding implementation of the data consent settings. The texts come from the view model's
 * translation, and the switch is bound both ways to viewModel.consentSwitchState.
 */
public class ActivityConsentSettingsBindingImpl extends ActivityConsentSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Values are indices into the bindings array that mapBindings fills. The root takes 0, so
    // these four views take 1 to 4 and the array is sized 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonLink, 1);
    sViewsWithIds.put(R.id.switchItem, 2);
    sViewsWithIds.put(R.id.textDescription, 3);
    sViewsWithIds.put(R.id.textHeader, 4);
  }

  /**
   * Bits: 0x1 means the switch LiveData changed, 0x2 means the view model was replaced, and 0x4
   * means a full rebind. The constructor's invalidateAll replaces the initial all-ones value with
   * 0x4.
   */
  private long mDirtyFlags = -1L;

  /**
   * Toggling the switch writes its state back to viewModel.consentSwitchState.
   */
  private InverseBindingListener switchItemandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = switchItem.isChecked();
      HighResDataConsentViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MediatorLiveData<Boolean> viewModelConsentSwitchState = viewModel.getConsentSwitchState();
        if (viewModelConsentSwitchState != null) {
          viewModelConsentSwitchState.setValue(callbackArg_0);
        }
      }
    }
  };

  public ActivityConsentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityConsentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one observed slot, slot 0, for consentSwitchState.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 passes the 0x7 and 0x6 masks and the listener check, so the next pass rewrites the
      // texts, the switch and the inverse listener.
      mDirtyFlags = 0x4L;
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
    if (31 == variableId) {
      setViewModel((HighResDataConsentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HighResDataConsentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  /**
   * Local field 0 is viewModel.consentSwitchState.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A LiveData change yields flags 0x1. That passes the 0x7 mask but not the 0x6 mask, so only
    // the switch is refreshed and the texts are left alone.
    if (localFieldId != 0) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock means a change arriving mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HighResDataConsentViewModel viewModel = mViewModel;
    Boolean consentSwitchState = null;
    HighResolutionInsightsData translation = null;

    if ((dirtyFlags & 0x7L) != 0) {
      MediatorLiveData<Boolean> viewModelConsentSwitchState = viewModel == null ? null : viewModel.getConsentSwitchState();
      // Moves the slot 0 observer onto the current LiveData. Passing null, when the view model or
      // its LiveData is missing, drops the old observer.
      updateLiveDataRegistration(0, viewModelConsentSwitchState);
      consentSwitchState = viewModelConsentSwitchState == null ? null : viewModelConsentSwitchState.getValue();
    }
    if ((dirtyFlags & 0x6L) != 0) {
      translation = viewModel == null ? null : viewModel.getTranslation();
      TextViewBindingAdapter.setText(this.buttonLink, translation == null ? null : translation.getLearn_more());
      TextViewBindingAdapter.setText(this.switchItem, translation == null ? null : translation.getCollect_switch_title());
      TextViewBindingAdapter.setText(this.textDescription, translation == null ? null : translation.getDescription());
      TextViewBindingAdapter.setText(this.textHeader, translation == null ? null : translation.getTitle());
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // safeUnbox maps a null state to false, so with no view model or no value the switch shows
      // as off.
      CompoundButtonBindingAdapter.setChecked(this.switchItem, safeUnbox(consentSwitchState));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The listener is attached only on a full rebind, after construction or invalidateAll,
      // rather than on every state change.
      CompoundButtonBindingAdapter.setListeners(this.switchItem, null, switchItemandroidCheckedAttrChanged);
    }
  }
}
