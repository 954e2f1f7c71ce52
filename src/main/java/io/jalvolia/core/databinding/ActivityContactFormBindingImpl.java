/*
 * Fills the contact form's hints, title and button texts once both a SettingsContactForm and a
 * ContactFormViewModel are set. Each setter records a dirty bit and requests a rebind.
 * executeBindings then resolves every key through viewModel.getText and writes the result. Nothing
 * is observed, so later changes inside either object show only after a setter or invalidateAll
 * runs again.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactFormViewModel;
import io.jalvolia.eliqmodels.translation.SettingsContactForm;

/**
 * Data-binding implementation of the contact form. It writes the labels and button texts the view model reads under the translation keys;
 * the activity fills the form.
 */
public class ActivityContactFormBindingImpl extends ActivityContactFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are indices into the bindings array. The root takes 0, so the thirteen views take 1
    // to 13 and mapBindings is sized 14.
    sViewsWithIds.put(R.id.btnChat, 1);
    sViewsWithIds.put(R.id.btnFAQ, 2);
    sViewsWithIds.put(R.id.btnSubmit, 3);
    sViewsWithIds.put(R.id.etDescription, 4);
    sViewsWithIds.put(R.id.llChat, 5);
    sViewsWithIds.put(R.id.llFaq, 6);
    sViewsWithIds.put(R.id.llForm, 7);
    sViewsWithIds.put(R.id.llRequest, 8);
    sViewsWithIds.put(R.id.spRequest, 9);
    sViewsWithIds.put(R.id.tilDescription, 10);
    sViewsWithIds.put(R.id.titleRequest, 11);
    sViewsWithIds.put(R.id.userEmail, 12);
    sViewsWithIds.put(R.id.userEmailLayout, 13);
  }

  /**
   * Bits: 0x1 means translation keys set, 0x2 means view model set, and 0x4 means full rebind. The
   * value starts as all ones until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityContactFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero local fields, no LiveData or observable is watched, and onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 29 selects the translation keys and 31 the view model. Any other id leaves both untouched
    // and returns false.
    if (29 == variableId) {
      setTranslationKeys((SettingsContactForm) variable);
    }
    else if (31 == variableId) {
      setViewModel((ContactFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslationKeys(@Nullable SettingsContactForm TranslationKeys) {
    this.mTranslationKeys = TranslationKeys;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ContactFormViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a setter called during this pass queues
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsContactForm translationKeys = mTranslationKeys;
    ContactFormViewModel viewModel = mViewModel;
    // Both objects are needed because each text is viewModel.getText of a key. If either is null,
    // the views keep whatever text they had instead of being cleared. For example, setViewModel
    // alone gives flags 0x2 and writes nothing; a later setTranslationKeys gives 0x1, and all six
    // texts are written then.
    if ((dirtyFlags & 0x7L) != 0 && translationKeys != null && viewModel != null) {
      // The email and message hints go on the TextInputLayout wrappers, which show them as the
      // field labels, rather than on the edit texts.
      this.userEmailLayout.setHint(viewModel.getText(translationKeys.getEmail()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleRequest, viewModel.getText(translationKeys.getType_of_request()));
      this.tilDescription.setHint(viewModel.getText(translationKeys.getMessage()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, viewModel.getText(translationKeys.getSubmit()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFAQ, viewModel.getText(translationKeys.getFaq()));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnChat, viewModel.getText(translationKeys.getChat()));
    }
  }
}
