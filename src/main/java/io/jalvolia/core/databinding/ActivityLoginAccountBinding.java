/*
 * Declares the two views of the account sign-in screen and the SignInStart value they show. A
 * subclass supplies setSignIn, which stores the value and schedules the rebind that writes the
 * views.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding base for the account sign-in screen.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputLayout userNameLayout;

  @Bindable
  protected SignInStart mSignIn;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount is the number of observed
   * fields handed to ViewDataBinding.
   */
  protected ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton login,
      TextInputLayout userNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.userNameLayout = userNameLayout;
  }

  public abstract void setSignIn(@Nullable SignInStart signIn);

  @Nullable
  public SignInStart getSignIn() {
    return mSignIn;
  }
}
