/*
 * Binds the settings_value_view layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate hands that parent to bind, so the
 * binding's root is the parent itself and both MaterialTextView fields are found among its
 * descendants.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class SettingsValueViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvValue;

  private SettingsValueViewBinding(@NonNull View rootView, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException named after the argument, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is then run on
    // parent and not on a separate root.
    inflater.inflate(R.layout.settings_value_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsValueViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvValue;
      MaterialTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // No cast is needed here because any View can serve as this binding's root.
      return new SettingsValueViewBinding(rootView, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
