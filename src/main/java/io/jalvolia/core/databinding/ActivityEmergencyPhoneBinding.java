/*
 * Holds the phone row container of the emergency phone layout and a nullable EmergencyPhoneNumber
 * translation, and inflates the layout with no parent. Subclasses implement setTranslation to
 * store the value, and getTranslation returns the last stored one. The layout's other bound view
 * is kept by the subclass, not here.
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
import io.jalvolia.eliqmodels.translation.EmergencyPhoneNumber;

/**
 * Data-binding base for the emergency phone screen.
 */
public abstract class ActivityEmergencyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPhone;

  /**
   * Written only through setTranslation; null is allowed.
   */
  @Bindable
  protected EmergencyPhoneNumber mTranslation;

  protected ActivityEmergencyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhone = llPhone;
  }

  public abstract void setTranslation(@Nullable EmergencyPhoneNumber translation);

  @Nullable
  public EmergencyPhoneNumber getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityEmergencyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmergencyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached, and the caller must attach it.
    return ViewDataBinding.<ActivityEmergencyPhoneBinding>inflateInternal(inflater, R.layout.activity_emergency_phone, null, false, component);
  }
}
