/*
 * Writes a SignInStart into the sign-in screen: its account_number text becomes the hint of
 * userNameLayout and its sign_in text becomes the label of the login button. setSignIn sets dirty
 * bit 0x1 and invalidateAll sets 0x2. executeBindings reads and clears these under a lock and
 * rewrites both views if either bit is set.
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
 * Data-binding implementation of the account sign-in screen. It writes the field hint and the button text from SignInStart.
 */
public class ActivityLoginAccountBindingImpl extends ActivityLoginAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root, so these two ids take slots 1 and 2 and mapBindings is
    // asked for an array of 3.
    sViewsWithIds.put(R.id.login, 1);
    sViewsWithIds.put(R.id.userNameLayout, 2);
  }

  /**
   * All bits start set, so the binding counts as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityLoginAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs. Bit 0x2 on its own already forces both views to be rewritten.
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
    // Variable id 26 is the only one handled, and it matches the id setSignIn announces. For any
    // other id the call returns false.
    if (26 == variableId) {
      setSignIn((SignInStart) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSignIn(@Nullable SignInStart SignIn) {
    this.mSignIn = SignIn;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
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
      // Taking and zeroing the flags together means a setSignIn racing with this pass marks a new
      // pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInStart signIn = mSignIn;
    // Right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both views are
    // written even before any SignInStart is set. With a null sign-in, both receive null.
    if ((dirtyFlags & 0x3L) != 0) {
      // The text goes to the hint of the TextInputLayout, not into the field itself.
      this.userNameLayout.setHint(signIn == null ? null : signIn.getAccount_number());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, signIn == null ? null : signIn.getSign_in());
    }
  }
}
