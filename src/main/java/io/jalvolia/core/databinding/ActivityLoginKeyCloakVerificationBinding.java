/*
 * Declares the views of the single sign-on page and the SignInStart translation it shows, and
 * inflates the page's layout. The web view, its progress bar, the loading spinner and the
 * description text are exposed for the activity to drive. A subclass implements setTranslation.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

/**
 * Data-binding base for the single sign-on web page.
 */
public abstract class ActivityLoginKeyCloakVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llWebView;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Exposed for the activity to load pages into. This binding never writes to it.
   */
  @NonNull
  public final WebView webView;

  @Bindable
  protected SignInStart mTranslation;

  protected ActivityLoginKeyCloakVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llWebView,
      SpinKitView loading,
      ProgressBar progressBarWeb,
      MaterialTextView tvDescription,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWebView = llWebView;
    this.loading = loading;
    this.progressBarWeb = progressBarWeb;
    this.tvDescription = tvDescription;
    this.webView = webView;
  }

  public abstract void setTranslation(@Nullable SignInStart translation);

  @Nullable
  public SignInStart getTranslation() {
    return mTranslation;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, for
   * example as the activity's content view.
   */
  @NonNull
  public static ActivityLoginKeyCloakVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginKeyCloakVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_login_key_cloak_verification with a null parent and attachToRoot false,
    // then returns the binding for it, typed as this class.
    return ViewDataBinding.<ActivityLoginKeyCloakVerificationBinding>inflateInternal(inflater, R.layout.activity_login_key_cloak_verification, null, false, component);
  }
}
