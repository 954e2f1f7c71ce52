/*
 * Holds the claim and request form's eighteen views and one bindable model whose strings label the
 * form. The views are the send button, seven input fields with their seven layouts, and three
 * spinners. Screen code reads and fills the fields and spinners through the public fields, while
 * the subclass applies the model's strings as hints and labels. Static inflate methods build the
 * binding from its layout.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeSubmitOutageClaimRequest;

/**
 * Data-binding base for the claim and request screen.
 */
public abstract class ActivityClaimRequestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFName;

  @NonNull
  public final TextInputEditText etLName;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etNID;

  @NonNull
  public final TextInputEditText etStreet;

  @NonNull
  public final AppCompatSpinner spClaim;

  @NonNull
  public final AppCompatSpinner spCommune;

  @NonNull
  public final AppCompatSpinner spRequest;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFName;

  @NonNull
  public final TextInputLayout tilLName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilNID;

  @NonNull
  public final TextInputLayout tilStreet;

  /**
   * The subclass's executeBindings reads the model. Storing it through setModel, and not directly,
   * is what schedules the views to update.
   */
  @Bindable
  protected CgeSubmitOutageClaimRequest mModel;

  /**
   * Each input field and its layout arrive as separate arguments, so this order must match the
   * casts in the subclass constructor.
   */
  protected ActivityClaimRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSend,
      TextInputEditText etDescription,
      TextInputEditText etEmail,
      TextInputEditText etFName,
      TextInputEditText etLName,
      TextInputEditText etMobile,
      TextInputEditText etNID,
      TextInputEditText etStreet,
      AppCompatSpinner spClaim,
      AppCompatSpinner spCommune,
      AppCompatSpinner spRequest,
      TextInputLayout tilDescription,
      TextInputLayout tilEmail,
      TextInputLayout tilFName,
      TextInputLayout tilLName,
      TextInputLayout tilMobile,
      TextInputLayout tilNID,
      TextInputLayout tilStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etFName = etFName;
    this.etLName = etLName;
    this.etMobile = etMobile;
    this.etNID = etNID;
    this.etStreet = etStreet;
    this.spClaim = spClaim;
    this.spCommune = spCommune;
    this.spRequest = spRequest;
    this.tilDescription = tilDescription;
    this.tilEmail = tilEmail;
    this.tilFName = tilFName;
    this.tilLName = tilLName;
    this.tilMobile = tilMobile;
    this.tilNID = tilNID;
    this.tilStreet = tilStreet;
  }

  /**
   * The subclass implements this by marking the model dirty and requesting a rebind.
   */
  public abstract void setModel(@Nullable CgeSubmitOutageClaimRequest model);

  @Nullable
  public CgeSubmitOutageClaimRequest getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityClaimRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClaimRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_claim_request with no parent and without attaching it, so the caller
    // places binding.getRoot() itself.
    return ViewDataBinding.<ActivityClaimRequestBinding>inflateInternal(inflater, R.layout.activity_claim_request, null, false, component);
  }
}
