/*
 * Binds the top bar's contact and notification buttons, their frame containers and the
 * notification badge text view as fields, so callers can wire clicks and update the badge without
 * lookups. The layout's views are inflated straight into a parent the caller supplies, and that
 * parent becomes the binding root. Because of this there is no inflate variant that works without
 * a parent. bind searches beneath whatever view it receives for each of the five children by id
 * and throws at the first one that is missing.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

import java.util.Objects;

public final class LayoutTopLeftRightBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whichever parent the views were inflated into, not a
   * fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fabContact;

  @NonNull
  public final FloatingActionButton fabNotifications;

  @NonNull
  public final FrameLayout ivContact;

  @NonNull
  public final FrameLayout ivNotifications;

  @NonNull
  public final MaterialTextView notificationBadge;

  private LayoutTopLeftRightBinding(@NonNull View rootView,
      @NonNull FloatingActionButton fabContact,
      @NonNull FloatingActionButton fabNotifications, @NonNull FrameLayout ivContact,
      @NonNull FrameLayout ivNotifications, @NonNull MaterialTextView notificationBadge) {
    this.rootView = rootView;
    this.fabContact = fabContact;
    this.fabNotifications = fabNotifications;
    this.ivContact = ivContact;
    this.ivNotifications = ivNotifications;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException carrying the message "parent" before any inflation, since
    // without a parent the views would have nowhere to attach.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent at once; its return value is
    // ignored because the children are now found under parent.
    inflater.inflate(R.layout.layout_top_left_right, parent);
    // Binding against parent rather than a freshly returned root means getRoot() later returns
    // that same parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutTopLeftRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order fab_contact, fab_notifications, ivContact, ivNotifications,
    // notification_badge; the first one that is missing is the id reported in the exception.
    missingId: {
      id = si.geni.mojgenisolar.R.id.fab_contact;
      FloatingActionButton fabContact = ViewBindings.findChildViewById(rootView, id);
      if (fabContact == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.fab_notifications;
      FloatingActionButton fabNotifications = ViewBindings.findChildViewById(rootView, id);
      if (fabNotifications == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.ivContact;
      FrameLayout ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.ivNotifications;
      FrameLayout ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.notification_badge;
      MaterialTextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as a plain View and may be any parent type.
      return new LayoutTopLeftRightBinding(rootView, fabContact, fabNotifications, ivContact,
          ivNotifications, notificationBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
