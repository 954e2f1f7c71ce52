/*
 * Binds the topbar layout: a ConstraintLayout toolbar whose children are two image views, a
 * back-arrow LinearLayout, two TopLeftRightView side slots and a title text view. Both inflate
 * paths end in bind, which fetches each child once and stores it in a public field. The root is
 * exposed twice, through getRoot and through toolbarTopbar.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.TopLeftRightView;

public final class TopbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonShare;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llBackArrow;

  @NonNull
  public final TopLeftRightView llLeft;

  @NonNull
  public final TopLeftRightView llRight;

  /**
   * Refers to the same ConstraintLayout that getRoot returns; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout toolbarTopbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TopbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView buttonShare,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llBackArrow,
      @NonNull TopLeftRightView llLeft, @NonNull TopLeftRightView llRight,
      @NonNull ConstraintLayout toolbarTopbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.ivArrow = ivArrow;
    this.llBackArrow = llBackArrow;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.toolbarTopbar = toolbarTopbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. When attachToParent is true it must be non-null, because
   * the view is added to it by hand after inflating.
   */
  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root to be a ConstraintLayout, since both toolbarTopbar and the constructor's root
   * argument are casts of rootView.
   */
  @NonNull
  public static TopbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonShare;
      AppCompatImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // The ids for ivArrow and tvTitle are read from si.geni.mojgenisolar.R. The others are read
      // from io.jalvolia.core.R.
      id = si.geni.mojgenisolar.R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llBackArrow;
      LinearLayout llBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (llBackArrow == null) {
        break missingId;
      }

      id = R.id.llLeft;
      TopLeftRightView llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      TopLeftRightView llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // No lookup is made here, so id still holds llRight's value. The next step reassigns id
      // before any failure is reported. A root of another type fails here with ClassCastException,
      // before tvTitle is checked.
      ConstraintLayout toolbarTopbar = (ConstraintLayout) rootView;

      id = si.geni.mojgenisolar.R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopbarBinding((ConstraintLayout) rootView, buttonShare, ivArrow, llBackArrow,
          llLeft, llRight, toolbarTopbar, tvTitle);
    }
    // Reports the id of whichever lookup failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
