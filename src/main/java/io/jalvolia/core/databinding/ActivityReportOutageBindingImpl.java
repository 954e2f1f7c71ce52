/*
 * Binds the report outage screen from seven independent variables, each with its own bit in
 * mDirtyFlags: city 0x1, clientNumber 0x2, model 0x4, name 0x8, phoneNumber 0x10,
 * phoneNumberHelperText 0x20, street 0x40, plus 0x80 from invalidateAll meaning "refresh all".
 * Each setter stores its value, sets its bit, notifies its variable id and requests a rebind.
 * executeBindings takes and clears the flags under a lock, then checks each variable's bit
 * together with 0x80, so only the views fed by changed variables are written. The model alone
 * feeds the four texts without ids and the button label.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeSubmitOutageClaimRequest;

/**
 * Data-binding implementation of the report outage screen. The client data goes to its four texts under their labels; the phone number text
 * and hint go to the number field; the labels and the button text come from the model.
 */
public class ActivityReportOutageBindingImpl extends ActivityReportOutageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The eight views with ids take slots 1 to 8. Slots 9 to 12 hold the four texts without ids,
    // so with the root in slot 0 the array size is 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnReport, 1);
    sViewsWithIds.put(R.id.etMobileNumber, 2);
    sViewsWithIds.put(R.id.inputNumberLayout, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.tvCity, 5);
    sViewsWithIds.put(R.id.tvClientNumber, 6);
    sViewsWithIds.put(R.id.tvName, 7);
    sViewsWithIds.put(R.id.tvStreet, 8);
  }

  /**
   * Views without an id are kept here by their slot number. They show the model's client_number,
   * name, city and street texts.
   */
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView9;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView10;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView11;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView12;

  /**
   * All bits start set, so a new binding reports pending work until its first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityReportOutageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityReportOutageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.ScrollView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView9 = (com.google.android.material.textview.MaterialTextView) bindings[9];
    // Clears the view's tag once the view is captured, as is done for the root.
    this.mboundView9.setTag(null);
    this.mboundView10 = (com.google.android.material.textview.MaterialTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (com.google.android.material.textview.MaterialTextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (com.google.android.material.textview.MaterialTextView) bindings[12];
    this.mboundView12.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the pass it requests has all views to
    // write.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is outside every per-variable bit, yet each mask below includes it, so this single
      // bit rewrites all views. Assigning it drops pending bits safely for that reason.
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
    // Each accepted id routes to its setter with a cast. The string ids cast with (String), so a
    // wrong type fails there. An id not listed returns false and changes nothing.
    boolean variableSet = true;
    if (8 == variableId) {
      setCity((String) variable);
    }
    else if (9 == variableId) {
      setClientNumber((String) variable);
    }
    else if (15 == variableId) {
      setModel((CgeSubmitOutageClaimRequest) variable);
    }
    else if (17 == variableId) {
      setName((String) variable);
    }
    else if (22 == variableId) {
      setPhoneNumber((String) variable);
    }
    else if (23 == variableId) {
      setPhoneNumberHelperText((String) variable);
    }
    else if (27 == variableId) {
      setStreet((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCity(@Nullable String City) {
    this.mCity = City;
    synchronized(this) {
      // Bit 0x1 belongs to city alone; only the mask 0x81 tests it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setClientNumber(@Nullable String ClientNumber) {
    this.mClientNumber = ClientNumber;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setModel(@Nullable CgeSubmitOutageClaimRequest Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x4 covers all five model-fed views, so a new model rewrites every one of them even if
      // only one text changed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setPhoneNumber(@Nullable String PhoneNumber) {
    this.mPhoneNumber = PhoneNumber;
    synchronized(this) {
      // Bit 0x10 is tested only by mask 0x90, which updates the number layout's hint.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setPhoneNumberHelperText(@Nullable String PhoneNumberHelperText) {
    this.mPhoneNumberHelperText = PhoneNumberHelperText;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setStreet(@Nullable String Street) {
    this.mStreet = Street;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy then zero in one locked step. A setter that runs after this sets its bit again and
      // gets a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String city = mCity;
    // Example: after setName alone the flags are 0x8. 0x8 & 0x81 = 0, so city is skipped here,
    // while 0x8 & 0x88 = 0x8 below updates only tvName.
    if ((dirtyFlags & 0x81L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, city);
    }
    String clientNumber = mClientNumber;
    if ((dirtyFlags & 0x82L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientNumber, clientNumber);
    }
    CgeSubmitOutageClaimRequest model = mModel;
    // A null model writes null to all five views, which clears the four texts and the button
    // label.
    if ((dirtyFlags & 0x84L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, model == null ? null : model.getClient_number());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, model == null ? null : model.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, model == null ? null : model.getCity());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, model == null ? null : model.getStreet());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnReport, model == null ? null : model.getSend());
    }
    String name = mName;
    if ((dirtyFlags & 0x88L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    }
    String phoneNumber = mPhoneNumber;
    // The phone number becomes the hint of the layout, not the content of etMobileNumber.
    if ((dirtyFlags & 0x90L) != 0) {
      this.inputNumberLayout.setHint(phoneNumber);
    }
    String phoneNumberHelperText = mPhoneNumberHelperText;
    // Mask 0xa0 is bit 0x20 plus the refresh bit. A null helper text is passed to setHelperText as
    // is.
    if ((dirtyFlags & 0xa0L) != 0) {
      this.inputNumberLayout.setHelperText(phoneNumberHelperText);
    }
    String street = mStreet;
    // Mask 0xc0 is the street bit 0x40 plus the refresh bit 0x80; the street is written last.
    if ((dirtyFlags & 0xc0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStreet, street);
    }
  }
}
