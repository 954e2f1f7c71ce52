/*
 * Inflates layout_marketing_pref_setting and keeps typed references to its LinearLayoutCompat root
 * and the SwitchMaterial under it. Both inflate overloads create the view without attaching it,
 * add it to the parent only when asked, and then pass it to bind. bind is where the switch is
 * looked up, and it can also be called on its own for a view inflated elsewhere.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import io.jalvolia.core.R;

/**
 * View binding for one marketing preference row: a switch.
 */
public final class LayoutMarketingPrefSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchMaterial sw;

  private LayoutMarketingPrefSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull SwitchMaterial sw) {
    this.rootView = rootView;
    this.sw = sw;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketingPrefSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketingPrefSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_marketing_pref_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketingPrefSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the switch is missing, the exception below reports
      // this id's resource name.
      id = R.id.sw;
      SwitchMaterial sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      return new LayoutMarketingPrefSettingBinding((LinearLayoutCompat) rootView, sw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
