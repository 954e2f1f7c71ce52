/*
 * Holds the three views of the sign-up verification layout (a container, a progress bar and a web
 * view) in public final fields that a subclass constructor sets once, and inflates that layout
 * through the data-binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

/**
 * Data-binding base for the sign-up web page.
 */
public abstract class ActivitySignUpVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llWebView;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass in the views they found in the inflated layout, and this constructor stores
   * them exactly as given, with no null check.
   */
  protected ActivitySignUpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llWebView,
      ProgressBar progressBarWeb,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWebView = llWebView;
    this.progressBarWeb = progressBarWeb;
    this.webView = webView;
  }

  @NonNull
  public static ActivitySignUpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form using the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params from a parent and
    // is not attached, so the caller must set it as content or add it to a view group.
    return ViewDataBinding.<ActivitySignUpVerificationBinding>inflateInternal(inflater, R.layout.activity_sign_up_verification, null, false, component);
  }
}
