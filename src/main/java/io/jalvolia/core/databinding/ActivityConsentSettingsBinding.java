/*
 * Declares the binding for the data consent settings screen. The constructor receives the four
 * views found by id once and keeps them in final fields, and mViewModel holds the view model. The
 * concrete subclass supplies setViewModel and decides how the view model's data reaches those
 * views.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.consent.ui.HighResDataConsentViewModel;

/**
 * Data-binding base for the data consent settings screen.
 */
public abstract class ActivityConsentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonLink;

  @NonNull
  public final SwitchMaterial switchItem;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final MaterialTextView textHeader;

  /**
   * The subclass reads this each time bindings are executed. getViewModel returns it as is, so it
   * stays null until setViewModel is called.
   */
  @Bindable
  protected HighResDataConsentViewModel mViewModel;

  protected ActivityConsentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonLink,
      SwitchMaterial switchItem,
      AppCompatTextView textDescription,
      MaterialTextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLink = buttonLink;
    this.switchItem = switchItem;
    this.textDescription = textDescription;
    this.textHeader = textHeader;
  }

  public abstract void setViewModel(@Nullable HighResDataConsentViewModel viewModel);

  @Nullable
  public HighResDataConsentViewModel getViewModel() {
    return mViewModel;
  }
}
