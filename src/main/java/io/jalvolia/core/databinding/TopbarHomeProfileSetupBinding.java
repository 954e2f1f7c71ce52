/*
 * Inflates or adopts a top-bar layout and keeps typed references to its two arrow containers, its
 * progress bar and its title text. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order. It then either builds the binding or throws a NullPointerException
 * that names the first id it could not find. The root must be a LinearLayoutCompat, because bind
 * casts it without a check.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class TopbarHomeProfileSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout ivPreviousArrow;

  @NonNull
  public final LinearLayout llBackArrow;

  @NonNull
  public final ProgressBar pbHomeProfile;

  @NonNull
  public final MaterialTextView tvTitle;

  private TopbarHomeProfileSetupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout ivPreviousArrow, @NonNull LinearLayout llBackArrow,
      @NonNull ProgressBar pbHomeProfile, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivPreviousArrow = ivPreviousArrow;
    this.llBackArrow = llBackArrow;
    this.pbHomeProfile = pbHomeProfile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarHomeProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarHomeProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so bind
    // receives the layout's own root rather than the parent. A true flag therefore needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.topbar_home_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarHomeProfileSetupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, so after a break id holds exactly the view
    // that was missing.
    missingId: {
      id = si.geni.mojgenisolar.R.id.ivPreviousArrow;
      LinearLayout ivPreviousArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousArrow == null) {
        break missingId;
      }

      id = R.id.llBackArrow;
      LinearLayout llBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (llBackArrow == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.pbHomeProfile;
      ProgressBar pbHomeProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbHomeProfile == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked: a root of another type fails with ClassCastException instead of the
      // missing-view message.
      return new TopbarHomeProfileSetupBinding((LinearLayoutCompat) rootView, ivPreviousArrow,
          llBackArrow, pbHomeProfile, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
