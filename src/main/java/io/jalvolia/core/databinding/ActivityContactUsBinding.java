/*
 * Declares the binding for the contact us screen, which exposes no views by id. It holds only the
 * SettingsContact translation, which the subclass binds into its own text views. Static inflate
 * methods create the layout detached from any parent, using the default DataBindingComponent
 * unless one is given.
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

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SettingsContact;

/**
 * Data-binding base for the contact us screen.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @Bindable
  protected SettingsContact mTranslation;

  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTranslation(@Nullable SettingsContact translation);

  @Nullable
  public SettingsContact getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is inflated with no parent and attachToParent false, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }
}
