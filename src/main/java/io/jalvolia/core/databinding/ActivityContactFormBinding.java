/*
 * Declares the binding for the contact form screen. The constructor receives thirteen views found
 * by id, from the chat, FAQ and submit buttons to the email field, once and keeps them in final
 * fields. Two bindable variables, the translation keys and the view model, are stored here, while
 * the subclass decides how they reach the views. Static inflate methods create the layout detached
 * from any parent.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactFormViewModel;
import io.jalvolia.eliqmodels.translation.SettingsContactForm;

/**
 * Data-binding base for the contact form screen.
 */
public abstract class ActivityContactFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnChat;

  @NonNull
  public final MaterialButton btnFAQ;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final AppCompatSpinner spRequest;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final MaterialTextView titleRequest;

  @NonNull
  public final TextInputEditText userEmail;

  @NonNull
  public final TextInputLayout userEmailLayout;

  /**
   * Holds the keys of the form's texts rather than the texts themselves. The view model turns each
   * key into display text when bindings run.
   */
  @Bindable
  protected SettingsContactForm mTranslationKeys;

  /**
   * Null until setViewModel is called. Both this and the translation keys must be set before any
   * text is written.
   */
  @Bindable
  protected ContactFormViewModel mViewModel;

  protected ActivityContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnChat,
      MaterialButton btnFAQ,
      MaterialButton btnSubmit,
      TextInputEditText etDescription,
      LinearLayout llChat,
      LinearLayout llFaq,
      LinearLayout llForm,
      LinearLayout llRequest,
      AppCompatSpinner spRequest,
      TextInputLayout tilDescription,
      MaterialTextView titleRequest,
      TextInputEditText userEmail,
      TextInputLayout userEmailLayout) {
    // The superclass receives the number of observable local fields the subclass watches; for this
    // form the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnFAQ = btnFAQ;
    this.btnSubmit = btnSubmit;
    this.etDescription = etDescription;
    this.llChat = llChat;
    this.llFaq = llFaq;
    this.llForm = llForm;
    this.llRequest = llRequest;
    this.spRequest = spRequest;
    this.tilDescription = tilDescription;
    this.titleRequest = titleRequest;
    this.userEmail = userEmail;
    this.userEmailLayout = userEmailLayout;
  }

  public abstract void setTranslationKeys(@Nullable SettingsContactForm translationKeys);

  @Nullable
  public SettingsContactForm getTranslationKeys() {
    return mTranslationKeys;
  }

  public abstract void setViewModel(@Nullable ContactFormViewModel viewModel);

  @Nullable
  public ContactFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null when none was configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the layout unattached. The caller must add
    // the root view itself, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityContactFormBinding>inflateInternal(inflater, R.layout.activity_contact_form, null, false, component);
  }
}
