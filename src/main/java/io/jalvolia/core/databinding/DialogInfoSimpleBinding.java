/*
 * Wraps the simple info dialog layout, a close icon with a title and a description, in an object
 * that exposes those views as typed fields. inflate builds the layout and hands its root to bind,
 * and bind checks the three children in order, throwing at the first one that is absent.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class DialogInfoSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogInfoSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCross, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root keeps no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off lets the inflater size the root from the parent, while
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_info_simple, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.ivCross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout, since rootView is cast here.
      return new DialogInfoSimpleBinding((ConstraintLayout) rootView, ivCross, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvDescription is missing, ivCross is found, tvTitle is never searched, and
    // the message carries the resource name of tvDescription.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
