/*
 * Holds typed references to the views of the notification_bill_item layout: a ConstraintLayout
 * root, a button, four text views and a nested progress-bar binding. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id and only then calls the
 * private constructor, so a returned instance has every field set. If the layout lacks any of
 * these ids, bind throws instead of returning a partly filled object.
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

public final class NotificationBillItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNotification;

  /**
   * Holds a binding for the included progress-bar layout rather than a plain View, so callers
   * reach that layout's views through it.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvBillDate;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvHeading;

  private NotificationBillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNotification, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull MaterialTextView tvAmount, @NonNull MaterialTextView tvBillDate,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvHeading) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.progressBar = progressBar;
    this.tvAmount = tvAmount;
    this.tvBillDate = tvBillDate;
    this.tvDate = tvDate;
    this.tvHeading = tvHeading;
  }

  /**
   * The root stays private and is exposed only here, with the return type narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static NotificationBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root,
    // which bind needs; parent only supplies layout params here. When attachToParent is true,
    // parent must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.notification_bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBillItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if the button and progress bar are found but tvAmount is not, the message names
    // tvAmount.
    missingId: {
      id = si.geni.mojgenisolar.R.id.btnNotification;
      MaterialButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The raw view is found first so its absence is reported under this id; then it is wrapped
      // by LayoutProgressBarBinding.bind and only the wrapper is kept.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = si.geni.mojgenisolar.R.id.tvAmount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvBillDate;
      MaterialTextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NotificationBillItemBinding((ConstraintLayout) rootView, btnNotification,
          binding_progressBar, tvAmount, tvBillDate, tvDate, tvHeading);
    }
    // getResourceName returns a "package:id/entry" string for the id; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
