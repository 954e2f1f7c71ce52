/*
 * Holds typed references to the views of the notification_outage_item layout: a button and three
 * text views under a ConstraintLayout root. Inflating builds the tree and passes its root to bind.
 * bind resolves each child by id before calling the private constructor, so no instance exists
 * with an unset field. A missing view ends bind with an exception that carries its resource name.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class NotificationOutageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the plain notification item, this layout also carries a button, and bind requires it
   * before any text view is checked.
   */
  @NonNull
  public final MaterialButton btnNotification;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvHeading;

  @NonNull
  public final MaterialTextView tvMessage;

  private NotificationOutageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNotification, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvHeading, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.tvDate = tvDate;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOutageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOutageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. The parent,
    // when given, only shapes layout params until addView attaches it, and attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.notification_outage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOutageItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // id tracks the current lookup. If btnNotification is found but tvDate is missing, the break
    // leaves id equal to tvDate's id, and that name goes into the message.
    missingId: {
      id = si.geni.mojgenisolar.R.id.btnNotification;
      MaterialButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvHeading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new NotificationOutageItemBinding((ConstraintLayout) rootView, btnNotification, tvDate,
          tvHeading, tvMessage);
    }
    // getResourceName turns the failing id into a "package:id/entry" name; it throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
