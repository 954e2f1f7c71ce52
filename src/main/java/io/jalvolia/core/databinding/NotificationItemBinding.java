/*
 * Holds typed references to the three text views of the notification_item layout under a
 * ConstraintLayout root. The inflate overloads create the tree and hand its root to bind. bind
 * looks up each view by id and builds the object only when all of them are present; otherwise it
 * throws with the missing view's resource name.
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

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvHeading;

  @NonNull
  public final MaterialTextView tvMessage;

  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvHeading,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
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
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout root itself; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if both
    // tvHeading and tvMessage are absent, the loop stops at tvHeading.
    missingId: {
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

      // The ClassCastException case applies here too: the root must be a ConstraintLayout.
      return new NotificationItemBinding((ConstraintLayout) rootView, tvDate, tvHeading, tvMessage);
    }
    // The message reads like "Missing required view with ID: <package>:id/tvDate" when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
