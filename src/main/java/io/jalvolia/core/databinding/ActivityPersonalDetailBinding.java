/*
 * Wraps the activity_personal_detail layout, whose LinearLayout root holds a single required
 * container, llData. Inflating, or binding an existing view, ends in bind. bind returns the
 * binding, or throws a NullPointerException naming the llData id when that view is absent.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;

public final class ActivityPersonalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  private ActivityPersonalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llData) {
    this.rootView = rootView;
    this.llData = llData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_personal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated.
    LinearLayout llData;
    int id;
    missingId:
    {
      id = si.geni.mojgenisolar.R.id.llData;
      // findChildViewById searches only below rootView, so the root itself never matches this id.
      llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }
      return new ActivityPersonalDetailBinding((LinearLayout) rootView, llData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
