/*
 * Declares the views of the e-mail sign-in screen and the SignInStart translation that labels
 * them, and inflates its layout without a parent. The subclass's setTranslation stores the
 * translation and schedules the rebind that writes the button text and the field hint.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding base for the e-mail sign-in screen.
 */
public abstract class ActivityLoginMagicLinkBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton login;

  /**
   * Exposed as is; nothing in this binding writes to it.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextInputLayout userNameLayout;

  /**
   * The edit text inside userNameLayout's area. Its typed value is read by the caller, since this
   * binding only sets the layout's hint.
   */
  @NonNull
  public final TextInputEditText username;

  /**
   * Shared with the subclass, which reads it in its binding pass. getTranslation returns it as it
   * was last set, including null.
   */
  @Bindable
  protected SignInStart mTranslation;

  protected ActivityLoginMagicLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton login,
      AppCompatImageView logo,
      TextInputLayout userNameLayout,
      TextInputEditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.logo = logo;
    this.userNameLayout = userNameLayout;
    this.username = username;
  }

  public abstract void setTranslation(@Nullable SignInStart translation);

  @Nullable
  public SignInStart getTranslation() {
    return mTranslation;
  }

  /**
   * Inflates with the default component; the result has no parent, so the caller attaches
   * getRoot().
   */
  @NonNull
  public static ActivityLoginMagicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginMagicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses activity_login_magic_link with a null parent and attachToRoot false, and returns the
    // binding cast to this class.
    return ViewDataBinding.<ActivityLoginMagicLinkBinding>inflateInternal(inflater, R.layout.activity_login_magic_link, null, false, component);
  }
}
