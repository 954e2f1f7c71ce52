/*
 * Writes the contact support texts from a SignInMagicLinkNotWorking translation. setTranslation
 * stores it, marks bit 0x1 and requests a rebind. executeBindings then sets the description and
 * the email button text, or clears both when the translation is null.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInMagicLinkNotWorking;

/**
 * Data-binding implementation of the contact support screen. The check-e-mail text is HTML and is shown parsed.
 */
public class ActivityContactSupportBindingImpl extends ActivityContactSupportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These are indices into the bindings array, with 0 as the root, so mapBindings below is sized
    // 3.
    sViewsWithIds.put(R.id.btnEmail, 1);
    sViewsWithIds.put(R.id.tvDescription, 2);
  }

  /**
   * Bits: 0x1 means translation set and 0x2 means full rebind. The constructor's invalidateAll
   * replaces the initial all-ones value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityContactSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityContactSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero local fields, nothing inside the translation is observed. Changing it in place
    // shows only after setTranslation or invalidateAll.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 28 is the translation variable id here; other ids return false.
    if (28 == variableId) {
      setTranslation((SignInMagicLinkNotWorking) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable SignInMagicLinkNotWorking Translation) {
    this.mTranslation = Translation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
      // Flags are read and cleared under the lock, so a setter called mid-pass schedules another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInMagicLinkNotWorking translation = mTranslation;
    if ((dirtyFlags & 0x3L) != 0) {
      // The description is parsed as HTML in compact mode, so markup in the translation becomes
      // styled text. The button text is set as plain text.
      this.tvDescription.setText(translation == null ? null : androidx.core.text.HtmlCompat.fromHtml(translation.getCheck_email_address(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnEmail, translation == null ? null : translation.getResend_email());
    }
  }
}
