package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding base for the account sign-in screen.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
  @Bindable
  protected SignInStart mSignIn;

  protected ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSignIn(@Nullable SignInStart signIn);

  @Nullable
  public SignInStart getSignIn() {
    return mSignIn;
  }
}
