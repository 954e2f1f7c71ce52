/*
 * Binds a placeholder screen whose only child is an included top bar, exposed as its own nested
 * binding rather than a bare view. Both inflate methods end in bind, which finds the top bar view
 * by id and then binds it with TopbarBinding. The root must be a RelativeLayout, because bind
 * casts it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;

public final class NotImplementedPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopbarBinding topbar;

  private NotImplementedPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull TopbarBinding topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotImplementedPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotImplementedPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so it must be non-null when attachToParent is true
    // for the addView below.
    View root = inflater.inflate(R.layout.not_implemented_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotImplementedPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.topbar;
      // Looked up as a plain View because the included layout is handed to TopbarBinding.bind,
      // which checks its own children.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Any view missing inside the top bar is reported by TopbarBinding.bind, not by this
      // method's exception.
      TopbarBinding binding_topbar = TopbarBinding.bind(topbar);

      return new NotImplementedPlaceholderBinding((RelativeLayout) rootView, binding_topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
