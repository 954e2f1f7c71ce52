/*
 * Declares the binding for the sign-in contact support screen. It holds an email button and a
 * description view, passed once to the constructor, plus the SignInMagicLinkNotWorking translation
 * that the subclass binds into them.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.eliqmodels.translation.SignInMagicLinkNotWorking;

/**
 * Data-binding base for the contact support screen of the sign-in.
 */
public abstract class ActivityContactSupportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEmail;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Null until setTranslation is called. While it is null, the subclass clears both texts.
   */
  @Bindable
  protected SignInMagicLinkNotWorking mTranslation;

  protected ActivityContactSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEmail,
      MaterialTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.tvDescription = tvDescription;
  }

  public abstract void setTranslation(@Nullable SignInMagicLinkNotWorking translation);

  @Nullable
  public SignInMagicLinkNotWorking getTranslation() {
    return mTranslation;
  }
}
