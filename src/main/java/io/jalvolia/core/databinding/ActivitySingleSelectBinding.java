/*
 * Binds the activity_single_select layout. inflate builds the tree detached, optionally attaches
 * it, and calls bind. bind resolves the save button, the card, the radio button container and the
 * included top bar by id, stopping at the first one missing. It reuses the root itself as
 * toolbarTopbar. The top bar is wrapped in TopbarHomeProfileBinding, so its children are reached
 * through that object.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.jalvolia.core.R;

public final class ActivitySingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCardView linearLayout4;

  @NonNull
  public final LinearLayout llRadioButton;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final LinearLayoutCompat toolbarTopbar;

  @NonNull
  public final TopbarHomeProfileBinding topbar;

  private ActivitySingleSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialCardView linearLayout4,
      @NonNull LinearLayout llRadioButton, @NonNull LinearLayoutCompat toolbarTopbar,
      @NonNull TopbarHomeProfileBinding topbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.linearLayout4 = linearLayout4;
    this.llRadioButton = llRadioButton;
    this.toolbarTopbar = toolbarTopbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back. attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null ends the block, so later views are not
    // searched.
    missingId: {
      id = si.geni.mojgenisolar.R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      MaterialCardView linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.llRadioButton;
      LinearLayout llRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (llRadioButton == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and stored twice, once as toolbarTopbar and once
      // as the root, so this step cannot take the missing-view path.
      LinearLayoutCompat toolbarTopbar = (LinearLayoutCompat) rootView;

      id = si.geni.mojgenisolar.R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The included top bar's own children are resolved by TopbarHomeProfileBinding.bind.
      TopbarHomeProfileBinding binding_topbar = TopbarHomeProfileBinding.bind(topbar);

      return new ActivitySingleSelectBinding((LinearLayoutCompat) rootView, btnSave, linearLayout4,
          llRadioButton, toolbarTopbar, binding_topbar);
    }
    // If llRadioButton is absent, id still holds R.id.llRadioButton when the break happens, so the
    // message ends with id/llRadioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
