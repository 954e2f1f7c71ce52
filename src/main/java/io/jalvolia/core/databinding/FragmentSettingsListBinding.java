/*
 * Holds typed references to the RecyclerView and the top LinearLayout of the
 * fragment_settings_list layout, and offers static inflate calls that build the binding from that
 * layout. The FragmentSettingsListBindingImpl subclass finds these views in the inflated tree and
 * passes them in.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalvolia.core.R;

/**
 * Data-binding base for the settings tab.
 */
public abstract class FragmentSettingsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Subclasses pass the views they found in the inflated layout. _localFieldCount is the number of
   * observed fields, and FragmentSettingsListBindingImpl passes 0.
   */
  protected FragmentSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      LinearLayout llTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llTop = llTop;
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the component set through
    // DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsListBinding>inflateInternal(inflater, R.layout.fragment_settings_list, root, attachToRoot, component);
  }
}
