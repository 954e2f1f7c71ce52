/*
 * Holds a typed reference to the single text view of the settings_info_item layout, whose root is
 * a LinearLayoutCompat. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the text view by id before building the object, or throws naming it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;

public final class SettingsInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private SettingsInfoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.settings_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsInfoItemBinding bind(@NonNull View rootView) {
    // With one required view, id can only hold tvName's id when the break is taken, so a failure
    // always reports tvName.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new SettingsInfoItemBinding((LinearLayoutCompat) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: <package>:id/tvName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
