/*
 * Binds the views of the activity_settings_tariff layout to typed fields. inflate builds the view
 * tree without attaching it, optionally adds it to a parent, and then hands the root to bind. bind
 * looks up seven children by id in a fixed order and wraps the topbar child in its own
 * TopbarBinding. Everything then goes to the private constructor, so a binding exists only once
 * every view was found. The fields are final and set once, and getRoot returns the
 * LinearLayoutCompat the layout inflated as its root.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView;

public final class ActivitySettingsTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final LinearLayoutCompat llData;

  /**
   * Holds the binding of the included top bar rather than its root view, so that bar's children
   * are reached through this object.
   */
  @NonNull
  public final TopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final SettingsValueView tvName;

  private ActivitySettingsTariffBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clDownload, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivItem, @NonNull LinearLayoutCompat llData,
      @NonNull TopbarBinding topbar, @NonNull AppCompatTextView tvDownload,
      @NonNull SettingsValueView tvName) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.ivArrow = ivArrow;
    this.ivItem = ivItem;
    this.llData = llData;
    this.topbar = topbar;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root and a given parent only
    // supplies layout params. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsTariffBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below. The block ends in a return, so
    // reaching the throw always means a view was missing.
    missingId: {
      id = R.id.clDownload;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      // Ids come from both io.jalvolia.core.R and si.geni.mojgenisolar.R. Each must match the id in
      // the inflated layout, or the lookup returns null and bind throws.
      id = si.geni.mojgenisolar.R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llData;
      LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The included top bar is bound through its own binding class, which resolves that layout's
      // children; anything it throws propagates out of this bind.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvName;
      SettingsValueView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivitySettingsTariffBinding((LinearLayoutCompat) rootView, clDownload, ivArrow,
          ivItem, llData, binding_topbar, tvDownload, tvName);
    }
    // getResourceName gives the full package:type/entry name of the id held when the lookup
    // failed. For example, a missing tvDownload yields a message ending in id/tvDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
