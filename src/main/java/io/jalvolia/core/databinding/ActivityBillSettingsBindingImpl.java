/*
 * Binds the bill delivery settings screen to BillSettingsViewModel. executeBindings registers four
 * of the view model's LiveData as local fields 0 to 3 and reads their current values. A later
 * change arrives in onFieldChange, which sets that field's dirty bit and schedules another pass.
 * The save text and the view model are plain variables with bits of their own. A text watcher also
 * writes the typed e-mail back to the view model, so the field and the stored value stay in step.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.jalvolia.core.R;
import io.jalvolia.core.main_menu.ui.bills.BillSettingsViewModel;
import io.jalvolia.eliqmodels.translation.CgeBillSettings;

/**
 * Data-binding implementation of the bill delivery settings. It follows four LiveData of the view
 * model: the checked radio button, the save button's enabled state, the e-mail field's visibility,
 * and the e-mail, which is bound both ways.
 */
public class ActivityBillSettingsBindingImpl extends ActivityBillSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_save, 1);
    sViewsWithIds.put(R.id.etEmail, 2);
    sViewsWithIds.put(R.id.radio_button_digital, 3);
    sViewsWithIds.put(R.id.radio_button_paper, 4);
    sViewsWithIds.put(R.id.radio_group_bills, 5);
    sViewsWithIds.put(R.id.tilEmail, 6);
  }

  /**
   * Bits 0x1 to 0x8 are the four LiveData fields, 0x20 is the save button text, 0x40 is the view
   * model and 0x80 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  /**
   * Typing in the e-mail field writes the text back to viewModel.billEmail.
   */
  private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // A null Editable becomes null, not an empty string.
      String callbackArg_0 = etEmail.getText() == null ? null : etEmail.getText().toString();
      BillSettingsViewModel viewModel = mViewModel;
      // With no view model, or no billEmail LiveData, the typed text is not stored anywhere.
      if (viewModel != null) {
        MutableLiveData<String> viewModelBillEmail = viewModel.getBillEmail();
        if (viewModelBillEmail != null) {
          // This change comes back as field 3 and rewrites the field.
          // TextViewBindingAdapter.setText skips text that has not changed, so the write does not
          // loop.
          viewModelBillEmail.setValue(callbackArg_0);
        }
      }
    }
  };

  public ActivityBillSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityBillSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 4
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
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
    // Ids 6, 25 and 31 select the three variables, and any other id returns false.
    if (6 == variableId) {
      setCgeBillSettings((CgeBillSettings) variable);
    }
    else if (25 == variableId) {
      setSaveButtonText((String) variable);
    }
    else if (31 == variableId) {
      setViewModel((BillSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCgeBillSettings(@Nullable CgeBillSettings CgeBillSettings) {
    this.mCgeBillSettings = CgeBillSettings;
  }

  @Override
  public void setSaveButtonText(@Nullable String SaveButtonText) {
    this.mSaveButtonText = SaveButtonText;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable BillSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // A new view model sets 0x40. That makes executeBindings read the new model's four LiveData
    // and move the registrations onto them.
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  /**
   * Local fields: 0 selectedRbId, 1 saveButtonEnabled, 2 emailVisibility, 3 billEmail. A change of
   * any of them marks its flag and asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids outside 0 to 3 are not fields of this binding, so false reports that nothing was marked.
    // For example, a billEmail change arrives as field 3 and sets 1L << 3, which is 0x8.
    if (localFieldId < 0 || localFieldId > 3) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BillSettingsViewModel viewModel = mViewModel;
    String saveButtonText = mSaveButtonText;
    Integer selectedRbId = null;
    Boolean saveButtonEnabled = null;
    Integer emailVisibility = null;
    String billEmail = null;

    // 0xcf covers the four field bits, the view model bit 0x40 and the full bit 0x80. Any one of
    // them reloads all four values.
    if ((dirtyFlags & 0xcfL) != 0) {
      // Each LiveData is registered as a local field, so its changes come back through
      // onFieldChange while the lifecycle owner is started.
      LiveData<Integer> viewModelSelectedRbId = viewModel == null ? null : viewModel.getSelectedRbId();
      updateLiveDataRegistration(0, viewModelSelectedRbId);
      // A null LiveData, or one with no value yet, leaves the local null.
      selectedRbId = viewModelSelectedRbId == null ? null : viewModelSelectedRbId.getValue();
      LiveData<Boolean> viewModelSaveButtonEnabled = viewModel == null ? null : viewModel.getSaveButtonEnabled();
      updateLiveDataRegistration(1, viewModelSaveButtonEnabled);
      saveButtonEnabled = viewModelSaveButtonEnabled == null ? null : viewModelSaveButtonEnabled.getValue();
      LiveData<Integer> viewModelEmailVisibility = viewModel == null ? null : viewModel.getEmailVisibility();
      updateLiveDataRegistration(2, viewModelEmailVisibility);
      emailVisibility = viewModelEmailVisibility == null ? null : viewModelEmailVisibility.getValue();
      LiveData<String> viewModelBillEmail = viewModel == null ? null : viewModel.getBillEmail();
      updateLiveDataRegistration(3, viewModelBillEmail);
      billEmail = viewModelBillEmail == null ? null : viewModelBillEmail.getValue();
    }
    // 0xa0 is the save-text bit 0x20 or the full bit 0x80.
    if ((dirtyFlags & 0xa0L) != 0) {
      TextViewBindingAdapter.setText(this.buttonSave, saveButtonText);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      // safeUnbox turns a null Boolean into false, so the button stays disabled until the view
      // model supplies true.
      this.buttonSave.setEnabled(safeUnbox(saveButtonEnabled));
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // For example, typing sets billEmail, field 3 sets 0x8, and 0xc8 & 0x8 is nonzero, so the
      // text is written back here.
      TextViewBindingAdapter.setText(this.etEmail, billEmail);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // The watcher is attached only on a full rebind. The constructor's invalidateAll installs it
      // once, and any later invalidateAll installs it again.
      TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      // A null id unboxes to 0.
      RadioGroupBindingAdapter.setCheckedButton(this.radioGroupBills, safeUnbox(selectedRbId));
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      // A null visibility unboxes to 0, which is View.VISIBLE, so the e-mail layout shows while no
      // value is known.
      this.tilEmail.setVisibility(safeUnbox(emailVisibility));
    }
  }
}
