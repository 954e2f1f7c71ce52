/*
 * Writes a SignInStart into the e-mail sign-in screen and leaves the logo and the edit text
 * untouched. setTranslation marks bit 0x1 and invalidateAll marks 0x2 in mDirtyFlags.
 * executeBindings clears the flags under a lock and, if either bit was set, rewrites both views.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding implementation of the e-mail sign-in screen. The button reads sign_in and the field hint email_address.
 */
public class ActivityLoginMagicLinkBindingImpl extends ActivityLoginMagicLinkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 4 in the bindings array; slot 0 is the root, giving the size 5 used
    // below.
    sViewsWithIds.put(R.id.login, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.userNameLayout, 3);
    sViewsWithIds.put(R.id.username, 4);
  }

  /**
   * -1L sets every bit, so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginMagicLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityLoginMagicLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the refresh bit set and requests a pass, so the views are written once even if no
    // translation is ever given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: bit 0x2 already causes every bound view to be rewritten.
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
    // Id 28 is the only one handled and matches setTranslation's notification id. Other ids return
    // false.
    if (28 == variableId) {
      setTranslation((SignInStart) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslation(@Nullable SignInStart Translation) {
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
      dirtyFlags = mDirtyFlags;
      // Copy-then-clear under the lock keeps a concurrent setter's bit for the next pass.
      mDirtyFlags = 0;
    }
    SignInStart translation = mTranslation;
    // With flags 0x1 after setTranslation, 0x1 & 0x3 is non-zero, so both views update. A null
    // translation writes null to both.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, translation == null ? null : translation.getSign_in());
      // Sets the hint of the TextInputLayout; the typed text in username is not touched.
      this.userNameLayout.setHint(translation == null ? null : translation.getEmail_address());
    }
  }
}
