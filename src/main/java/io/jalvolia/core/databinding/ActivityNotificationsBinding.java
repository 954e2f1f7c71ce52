/*
 * Holds typed references to the three views of the activity_notifications layout under a
 * ConstraintLayout root: a category RadioGroup, the notifications RecyclerView and a no-data text
 * view. Callers either inflate the layout or bind an existing view. Both paths end in bind, which
 * looks up each view by id and throws a NullPointerException naming the first one that is missing.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgCategory;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final MaterialTextView tvNoData;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup rgCategory, @NonNull RecyclerView rvNotifications,
      @NonNull MaterialTextView tvNoData) {
    this.rootView = rootView;
    this.rgCategory = rgCategory;
    this.rvNotifications = rvNotifications;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent. The
    // addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. For example, if
    // rvNotifications is absent, id holds its id and the tvNoData lookup never runs.
    missingId:
    {
      id = si.geni.mojgenisolar.R.id.rgCategory;
      RadioGroup rgCategory = ViewBindings.findChildViewById(rootView, id);
      if (rgCategory == null) {
        break missingId;
      }
      id = si.geni.mojgenisolar.R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }
      id = si.geni.mojgenisolar.R.id.tvNoData;
      MaterialTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }
      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, rgCategory,
          rvNotifications, tvNoData);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
