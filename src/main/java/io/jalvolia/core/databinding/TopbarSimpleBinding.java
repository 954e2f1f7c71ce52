/*
 * Gives typed access to a toolbar layout whose root is a ConstraintLayout: an arrow image, a
 * back-arrow container, left and right TopLeftRightView slots and a title text. The inflate
 * overloads delegate to bind. bind checks each required child in turn and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed twice, through
 * getRoot and as toolbarTopbar, and both refer to the same object.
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

public final class TopbarSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llBackArrow;

  @NonNull
  public final TopLeftRightView llLeft;

  @NonNull
  public final TopLeftRightView llRight;

  /**
   * Not looked up as a child: bind fills it by casting the root, so it is always identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarTopbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TopbarSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout llBackArrow, @NonNull TopLeftRightView llLeft,
      @NonNull TopLeftRightView llRight, @NonNull ConstraintLayout toolbarTopbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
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
  public static TopbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against; the caller
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here, so that inflate returns the toolbar
    // root itself. When attaching is requested, the root is added afterwards, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.topbar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: any null lookup breaks out with id still set to that view's id, and the code
    // after the block reports it.
    missingId: {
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

      // The root is taken by casting rather than searched for, so id is not updated here. A root
      // that is not a ConstraintLayout throws ClassCastException, not the missing-view exception.
      ConstraintLayout toolbarTopbar = (ConstraintLayout) rootView;

      id = si.geni.mojgenisolar.R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root is passed twice, as rootView and as toolbarTopbar.
      return new TopbarSimpleBinding((ConstraintLayout) rootView, ivArrow, llBackArrow, llLeft,
          llRight, toolbarTopbar, tvTitle);
    }
    // Only reached by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
