/*
 * Declares the views of the report outage screen and seven bound variables: a
 * CgeSubmitOutageClaimRequest model and six strings for the client's city, client number, name,
 * street, phone number and phone helper text. Each variable has a getter here and an abstract
 * setter that a subclass implements to store the value and schedule a rebind. inflate creates the
 * layout with no parent.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeSubmitOutageClaimRequest;

/**
 * Data-binding base for the report outage screen.
 */
public abstract class ActivityReportOutageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReport;

  /**
   * The field where the phone number is typed. The binding sets only the surrounding layout's hint
   * and helper text, so the entered value is read from this view.
   */
  @NonNull
  public final TextInputEditText etMobileNumber;

  /**
   * Receives the phone number as its hint and phonePhoneNumberHelperText as its helper text, not
   * as field content.
   */
  @NonNull
  public final TextInputLayout inputNumberLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Shows the city string. The four client-data texts are each fed by their own string variable,
   * not by the model.
   */
  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvClientNumber;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvStreet;

  /**
   * All seven variables start null until their setters run, and a null value writes null to the
   * view it feeds.
   */
  @Bindable
  protected String mCity;

  @Bindable
  protected String mClientNumber;

  /**
   * Supplies the texts shown alongside the client data and the report button's label, as opposed
   * to the client data itself.
   */
  @Bindable
  protected CgeSubmitOutageClaimRequest mModel;

  @Bindable
  protected String mName;

  /**
   * Despite the name, the subclass passes this to the number layout as a hint, not as the entered
   * text.
   */
  @Bindable
  protected String mPhoneNumber;

  @Bindable
  protected String mPhoneNumberHelperText;

  @Bindable
  protected String mStreet;

  /**
   * The subclass hands over eight views found by id. Texts that have no id are held by the
   * subclass instead.
   */
  protected ActivityReportOutageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReport,
      TextInputEditText etMobileNumber,
      TextInputLayout inputNumberLayout,
      ScrollView scrollView,
      MaterialTextView tvCity,
      MaterialTextView tvClientNumber,
      MaterialTextView tvName,
      MaterialTextView tvStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReport = btnReport;
    this.etMobileNumber = etMobileNumber;
    this.inputNumberLayout = inputNumberLayout;
    this.scrollView = scrollView;
    this.tvCity = tvCity;
    this.tvClientNumber = tvClientNumber;
    this.tvName = tvName;
    this.tvStreet = tvStreet;
  }

  public abstract void setCity(@Nullable String city);

  @Nullable
  public String getCity() {
    return mCity;
  }

  public abstract void setClientNumber(@Nullable String clientNumber);

  @Nullable
  public String getClientNumber() {
    return mClientNumber;
  }

  public abstract void setModel(@Nullable CgeSubmitOutageClaimRequest model);

  @Nullable
  public CgeSubmitOutageClaimRequest getModel() {
    return mModel;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setPhoneNumberHelperText(@Nullable String phoneNumberHelperText);

  @Nullable
  public String getPhoneNumberHelperText() {
    return mPhoneNumberHelperText;
  }

  /**
   * Like the other setters, the subclass's version sets its own dirty bit so that only the street
   * text is rewritten.
   */
  public abstract void setStreet(@Nullable String street);

  @Nullable
  public String getStreet() {
    return mStreet;
  }

  @NonNull
  public static ActivityReportOutageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_report_outage with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityReportOutageBinding>inflateInternal(inflater, R.layout.activity_report_outage, null, false, component);
  }
}
