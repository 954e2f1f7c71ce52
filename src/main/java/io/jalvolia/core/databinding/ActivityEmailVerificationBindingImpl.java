/*
 * Maps the three id'd views of the check-your-e-mail layout and fills them from
 * SignInVerifyMagicLink. The inbox text is parsed as HTML into the description, while the button
 * labels are set as plain text. setMagicLink marks bit 0x1 and invalidateAll marks 0x2, and each
 * then requests a rebind. executeBindings reads and clears the bits under the lock, and when
 * either was set it writes all three views.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInVerifyMagicLink;

/**
 * Data-binding implementation of the check-your-e-mail screen. The inbox text is HTML and is shown parsed.
 */
public class ActivityEmailVerificationBindingImpl extends ActivityEmailVerificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnEmailApp, 1);
    sViewsWithIds.put(R.id.contactSupport, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
  }

  private long mDirtyFlags = -1L;

  public ActivityEmailVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at index 0 and the three mapped views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityEmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This leaves the flags at 0x2, so the first pass fills the views, writing null while no
    // SignInVerifyMagicLink is set.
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
    // 13 is the only id accepted, and it is the same id that setMagicLink announces; any other id
    // returns false.
    if (13 == variableId) {
      setMagicLink((SignInVerifyMagicLink) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMagicLink(@Nullable SignInVerifyMagicLink MagicLink) {
    this.mMagicLink = MagicLink;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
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
    SignInVerifyMagicLink magicLink = mMagicLink;
    // For example, after setMagicLink alone the flags are 0x1, and 0x1 & 0x3 = 1, so all three
    // views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // HtmlCompat turns markup in the inbox text into styled text; a null SignInVerifyMagicLink
      // sets null instead of parsing. The description is set directly, so it is reapplied on every
      // pass.
      this.tvDescription.setText(magicLink == null ? null : androidx.core.text.HtmlCompat.fromHtml(magicLink.getPlease_open_email_inbox(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
      // The adapter leaves a button untouched when its label has not changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnEmailApp, magicLink == null ? null : magicLink.getOpen_email_app());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactSupport, magicLink == null ? null : magicLink.getContact_support());
    }
  }
}
