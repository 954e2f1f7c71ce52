/*
 * Binds the temperature_view layout by inflating its views directly into a required parent and
 * finding the single MaterialTextView among the parent's descendants. The binding's root is that
 * parent, not a view created from this layout.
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

public final class TemperatureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView txtValue;

  private TemperatureViewBinding(@NonNull View rootView, @NonNull MaterialTextView txtValue) {
    this.rootView = rootView;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here keeps the inflater from running with no container to attach to, and the
    // NullPointerException names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate adds the views to parent, so bind is given parent directly and
    // searches every view under it, including ones that were there before.
    inflater.inflate(R.layout.temperature_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TemperatureViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.txtValue;
      MaterialTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new TemperatureViewBinding(rootView, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
