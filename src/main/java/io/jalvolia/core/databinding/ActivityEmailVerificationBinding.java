/*
 * Holds the e-mail app button, the contact support button and the description text of the
 * check-your-e-mail layout, together with a nullable SignInVerifyMagicLink that supplies their
 * texts. Subclasses implement setMagicLink to store it, and getMagicLink returns the last stored
 * value. Unlike the other bases, it declares no static inflate method.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.eliqmodels.translation.SignInVerifyMagicLink;

/**
 * Data-binding base for the check-your-e-mail screen of the sign-in.
 */
public abstract class ActivityEmailVerificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEmailApp;

  @NonNull
  public final MaterialButton contactSupport;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Set only through setMagicLink; it may be null.
   */
  @Bindable
  protected SignInVerifyMagicLink mMagicLink;

  protected ActivityEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEmailApp,
      MaterialButton contactSupport,
      MaterialTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmailApp = btnEmailApp;
    this.contactSupport = contactSupport;
    this.tvDescription = tvDescription;
  }

  public abstract void setMagicLink(@Nullable SignInVerifyMagicLink magicLink);

  @Nullable
  public SignInVerifyMagicLink getMagicLink() {
    return mMagicLink;
  }
}
