/*
 * Declares the data-binding type for login_signup_link_fragment. It holds public references to its
 * container, loading spinner, fragment container and the login and sign-up buttons, plus a
 * bindable SignInStart translation. inflate passes the layout id to
 * ViewDataBinding.inflateInternal, which creates the concrete subclass. That subclass hands the
 * views to the constructor and implements setTranslation; getTranslation only returns the
 * protected field.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding base for the sign-in or sign-up start page.
 */
public abstract class LoginSignupLinkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SpinKitView loadingSpinner;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final FragmentContainerView onBoardingFragment;

  @NonNull
  public final MaterialButton signUp;

  /**
   * Starts null and is written only by subclasses, so getTranslation returns null until a
   * translation has been stored.
   */
  @Bindable
  protected SignInStart mTranslation;

  protected LoginSignupLinkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      SpinKitView loadingSpinner,
      MaterialButton login,
      FragmentContainerView onBoardingFragment,
      MaterialButton signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingSpinner = loadingSpinner;
    this.login = login;
    this.onBoardingFragment = onBoardingFragment;
    this.signUp = signUp;
  }

  public abstract void setTranslation(@Nullable SignInStart translation);

  @Nullable
  public SignInStart getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static LoginSignupLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, which stays null unless one was set for the whole
    // app through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSignupLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets a caller choose the component. The layout id decides which
    // concrete binding class the library builds.
    return ViewDataBinding.<LoginSignupLinkFragmentBinding>inflateInternal(inflater, R.layout.login_signup_link_fragment, root, attachToRoot, component);
  }
}
