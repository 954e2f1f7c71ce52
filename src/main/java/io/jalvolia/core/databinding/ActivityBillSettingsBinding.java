/*
 * Declares what the bill settings binding exposes. It holds the six views that screen code reaches
 * directly and three bindable variables: the settings texts, the save button text and the view
 * model. The subclass implements the setters, so each one decides how a change is recorded and
 * scheduled, while the getters return the last value stored.
 */
package io.jalvolia.core.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.jalvolia.core.main_menu.ui.bills.BillSettingsViewModel;
import io.jalvolia.eliqmodels.translation.CgeBillSettings;

/**
 * Data-binding base for the bill delivery settings screen.
 */
public abstract class ActivityBillSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final MaterialRadioButton radioButtonDigital;

  @NonNull
  public final MaterialRadioButton radioButtonPaper;

  /**
   * This is the group whose checked button the implementation sets from the view model's selected
   * id.
   */
  @NonNull
  public final RadioGroup radioGroupBills;

  @NonNull
  public final TextInputLayout tilEmail;

  @Bindable
  protected CgeBillSettings mCgeBillSettings;

  @Bindable
  protected String mSaveButtonText;

  @Bindable
  protected BillSettingsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The views
   * arrive already found and cast from the layout's binding array.
   */
  protected ActivityBillSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSave,
      TextInputEditText etEmail,
      MaterialRadioButton radioButtonDigital,
      MaterialRadioButton radioButtonPaper,
      RadioGroup radioGroupBills,
      TextInputLayout tilEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.etEmail = etEmail;
    this.radioButtonDigital = radioButtonDigital;
    this.radioButtonPaper = radioButtonPaper;
    this.radioGroupBills = radioGroupBills;
    this.tilEmail = tilEmail;
  }

  /**
   * Abstract so that each implementation chooses which dirty bit a change sets.
   */
  public abstract void setCgeBillSettings(@Nullable CgeBillSettings cgeBillSettings);

  @Nullable
  public CgeBillSettings getCgeBillSettings() {
    return mCgeBillSettings;
  }

  public abstract void setSaveButtonText(@Nullable String saveButtonText);

  @Nullable
  public String getSaveButtonText() {
    return mSaveButtonText;
  }

  public abstract void setViewModel(@Nullable BillSettingsViewModel viewModel);

  @Nullable
  public BillSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
