/*
 * Declares the data-binding contract for the activity_notification_settings layout: one view
 * reference, llData, and two bindable variables, a translation model and a view model. The setters
 * for both variables are left abstract for a subclass. Every inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() instead.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.core.main_menu.ui.settings.notifications.NotificationSettingsViewModel;
import io.jalvolia.eliqmodels.translation.SettingsNotifications;

public abstract class ActivityNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llData;

  @Bindable
  protected SettingsNotifications mTranslation;

  @Bindable
  protected NotificationSettingsViewModel mViewModel;

  protected ActivityNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
  }

  /**
   * Abstract, so the concrete subclass decides whether setting the translation also marks the
   * binding dirty and schedules a rebind.
   */
  public abstract void setTranslation(@Nullable SettingsNotifications translation);

  /**
   * Returns the last value stored by setTranslation, or null before any call.
   */
  @Nullable
  public SettingsNotifications getTranslation() {
    return mTranslation;
  }

  public abstract void setViewModel(@Nullable NotificationSettingsViewModel viewModel);

  @Nullable
  public NotificationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot on to the library instead of attaching with addView itself, unlike the
    // ViewBinding classes.
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, null, false, component);
  }

  public static ActivityNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_notification_settings.
    return (ActivityNotificationSettingsBinding)bind(component, view, R.layout.activity_notification_settings);
  }
}
