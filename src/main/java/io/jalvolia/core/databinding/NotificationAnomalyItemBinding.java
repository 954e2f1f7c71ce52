/*
 * Binds one anomaly notification row: a button plus date, heading and message text views under a
 * ConstraintLayout root. Callers either inflate the row layout through one of the two inflate
 * methods or pass an existing tree to bind. bind resolves all four children in order and throws
 * naming the first one that is absent. The root must be a ConstraintLayout, because bind casts it.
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

public final class NotificationAnomalyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNotification;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvHeading;

  @NonNull
  public final MaterialTextView tvMessage;

  private NotificationAnomalyItemBinding(@NonNull ConstraintLayout rootView,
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
  public static NotificationAnomalyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout params are not applied, so widths set there have no
    // effect until the view is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAnomalyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row its layout params while leaving
    // attachment to the caller, which suits containers that add children themselves.
    View root = inflater.inflate(R.layout.notification_anomaly_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAnomalyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order btnNotification, tvDate, tvHeading, tvMessage; e.g. if only
    // tvHeading is missing, the first two succeed and the exception names tvHeading.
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

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new NotificationAnomalyItemBinding((ConstraintLayout) rootView, btnNotification,
          tvDate, tvHeading, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
