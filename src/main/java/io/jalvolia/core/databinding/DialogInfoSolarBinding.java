/*
 * Exposes the views of the solar info dialog layout, a close icon, a title and a message, as typed
 * fields on one object. inflate creates the layout and delegates to bind, which finds each child
 * by ID in the order ivCross, tvMessageSolar, tvTitleSolar. It throws at the first one absent, so
 * a returned object holds all three.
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

public final class DialogInfoSolarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final MaterialTextView tvMessageSolar;

  @NonNull
  public final MaterialTextView tvTitleSolar;

  private DialogInfoSolarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCross, @NonNull MaterialTextView tvMessageSolar,
      @NonNull MaterialTextView tvTitleSolar) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.tvMessageSolar = tvMessageSolar;
    this.tvTitleSolar = tvTitleSolar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoSolarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoSolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself. The flag below controls it, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_info_solar, parent, false);
    if (attachToParent) {
      // This step requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoSolarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the remaining lookups and leaves id on the view that was
    // not found.
    missingId: {
      id = si.geni.mojgenisolar.R.id.ivCross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvMessageSolar;
      MaterialTextView tvMessageSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSolar == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvTitleSolar;
      MaterialTextView tvTitleSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSolar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws.
      return new DialogInfoSolarBinding((ConstraintLayout) rootView, ivCross, tvMessageSolar,
          tvTitleSolar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvTitleSolar is absent, the first two lookups succeed, and the message names
    // tvTitleSolar after getResourceName resolves it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
