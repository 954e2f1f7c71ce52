/*
 * Binds the claim and request form to a single model of strings. setModel stores the model, sets
 * bit 0x1 and asks for a rebind. executeBindings then writes the model's strings as hints on the
 * seven input layouts, as the text of three labels with no id, and as the send button text.
 * Eighteen views are found by id and three more only by their place in the layout, so the binding
 * array has 22 slots with the root first.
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
 * Data-binding implementation of the claim and request screen. The field hints, the labels above the three lists and the button text come
 * from the model.
 */
public class ActivityClaimRequestBindingImpl extends ActivityClaimRequestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnSend, 1);
    sViewsWithIds.put(R.id.etDescription, 2);
    sViewsWithIds.put(R.id.etEmail, 3);
    sViewsWithIds.put(R.id.etFName, 4);
    sViewsWithIds.put(R.id.etLName, 5);
    sViewsWithIds.put(R.id.etMobile, 6);
    sViewsWithIds.put(R.id.etNID, 7);
    sViewsWithIds.put(R.id.etStreet, 8);
    sViewsWithIds.put(R.id.spClaim, 9);
    sViewsWithIds.put(R.id.spCommune, 10);
    sViewsWithIds.put(R.id.spRequest, 11);
    sViewsWithIds.put(R.id.tilDescription, 12);
    sViewsWithIds.put(R.id.tilEmail, 13);
    sViewsWithIds.put(R.id.tilFName, 14);
    sViewsWithIds.put(R.id.tilLName, 15);
    sViewsWithIds.put(R.id.tilMobile, 16);
    sViewsWithIds.put(R.id.tilNID, 17);
    sViewsWithIds.put(R.id.tilStreet, 18);
  }

  /**
   * These three labels have no entry in sViewsWithIds. mapBindings still returns them in slots 19
   * to 21 because they carry bound values.
   */
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView19;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView20;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView21;

  /**
   * Bits are 0x1 for the model and 0x2 for a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityClaimRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ActivityClaimRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means the model's contents are not watched. A changed string shows
    // only after setModel is called again.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputLayout) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView19 = (com.google.android.material.textview.MaterialTextView) bindings[19];
    // Clears the tag that the layout used to mark this label for binding.
    this.mboundView19.setTag(null);
    this.mboundView20 = (com.google.android.material.textview.MaterialTextView) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (com.google.android.material.textview.MaterialTextView) bindings[21];
    this.mboundView21.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full bit is 0x2, and the 0x3 mask in executeBindings covers both it and the model bit.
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
    // Only id 15 is accepted, and any other id returns false.
    if (15 == variableId) {
      setModel((CgeSubmitOutageClaimRequest) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CgeSubmitOutageClaimRequest Model) {
    this.mModel = Model;
    synchronized(this) {
      // For example, setModel leaves the flags at 0x1, and 0x3 & 0x1 is nonzero, so every hint and
      // label is rewritten in one pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CgeSubmitOutageClaimRequest model = mModel;
    // All eleven texts depend on one bit, so there is no partial update. A new model rewrites each
    // of them, and a null model clears them all.
    if ((dirtyFlags & 0x3L) != 0) {
      // TextInputLayout.setHint shows the string as the field's label, and null removes it.
      this.tilFName.setHint(model == null ? null : model.getFirst_name());
      this.tilLName.setHint(model == null ? null : model.getLast_name());
      this.tilNID.setHint(model == null ? null : model.getNational_id());
      // This is the label for the commune list. mboundView20 and mboundView21 hold the subject and
      // claim-or-request labels in the same way.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, model == null ? null : model.getCommune());
      this.tilStreet.setHint(model == null ? null : model.getStreet());
      this.tilEmail.setHint(model == null ? null : model.getEmail());
      this.tilMobile.setHint(model == null ? null : model.getPhone_number());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, model == null ? null : model.getSubject());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, model == null ? null : model.getClaim_or_request());
      this.tilDescription.setHint(model == null ? null : model.getDescription());
      // The button text shares the same bit, so it changes together with the hints and labels.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSend, model == null ? null : model.getSend());
    }
  }
}
