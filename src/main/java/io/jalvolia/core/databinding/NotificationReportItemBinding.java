/*
 * Holds typed references to the views of the notification_report_item layout: a button, six text
 * views (three title and value pairs by name) and a nested progress-bar binding under a
 * ConstraintLayout root. The inflate overloads create the tree and call bind with its root. bind
 * checks each child in a fixed order and calls the private constructor only after all are found.
 * The first missing view stops the process with an exception naming that view's id.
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

public final class NotificationReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNotification;

  /**
   * This is a binding object for the included progress-bar layout, not the View itself; bind wraps
   * the found view before storing it.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvConsTitle;

  @NonNull
  public final MaterialTextView tvConsumption;

  @NonNull
  public final MaterialTextView tvCost;

  @NonNull
  public final MaterialTextView tvCostTitle;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvHeading;

  private NotificationReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNotification, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull MaterialTextView tvConsTitle, @NonNull MaterialTextView tvConsumption,
      @NonNull MaterialTextView tvCost, @NonNull MaterialTextView tvCostTitle,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvHeading) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.progressBar = progressBar;
    this.tvConsTitle = tvConsTitle;
    this.tvConsumption = tvConsumption;
    this.tvCost = tvCost;
    this.tvCostTitle = tvCostTitle;
    this.tvDate = tvDate;
    this.tvHeading = tvHeading;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout's own root, which bind requires. When
    // attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.notification_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReportItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The checks run in the order btnNotification, progressBar, tvConsTitle, tvConsumption,
    // tvCost, tvCostTitle, tvDate, tvHeading. For example, if tvCost and tvHeading are both
    // missing, only tvCost is reported, because the break happens there and id is never reassigned
    // afterwards.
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
      // Its absence is checked under the progressBar id before wrapping, so a missing include is
      // reported by that id; anything LayoutProgressBarBinding.bind does with the inner views
      // happens at this step.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = si.geni.mojgenisolar.R.id.tvConsTitle;
      MaterialTextView tvConsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvConsumption;
      MaterialTextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvCost;
      MaterialTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvCostTitle;
      MaterialTextView tvCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTitle == null) {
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

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new NotificationReportItemBinding((ConstraintLayout) rootView, btnNotification,
          binding_progressBar, tvConsTitle, tvConsumption, tvCost, tvCostTitle, tvDate, tvHeading);
    }
    // The resource name has the form "package:id/entry"; an id these resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
