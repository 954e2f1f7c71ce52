/*
 * Holds the get started and skip buttons, the title and the description of the home profile
 * invitation layout, together with a nullable HomeProfilePrompt translation. Subclasses implement
 * setTranslation to store the value in mTranslation, and getTranslation returns the last stored
 * value. The static inflate methods create the layout with no parent, so the caller must attach
 * the root.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.HomeProfilePrompt;

/**
 * Data-binding base for the home profile invitation screen.
 */
public abstract class ActivityHomeProfileConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Bindable, so observers can be told when setTranslation replaces it; null is allowed.
   */
  @Bindable
  protected HomeProfilePrompt mTranslation;

  protected ActivityHomeProfileConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetStarted,
      MaterialButton btnSkip,
      MaterialTextView tvDescription,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
    this.btnSkip = btnSkip;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setTranslation(@Nullable HomeProfilePrompt translation);

  @Nullable
  public HomeProfilePrompt getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityHomeProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached.
    return ViewDataBinding.<ActivityHomeProfileConfirmationBinding>inflateInternal(inflater, R.layout.activity_home_profile_confirmation, null, false, component);
  }
}
