/*
 * Inflates viewpager_header_with_arrows and binds its LinearLayout root, its two arrow images and
 * the header text view. inflate creates the view without attaching it, adds it to the parent only
 * when asked, and passes it to bind. bind looks up all three children and throws if any is
 * missing.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * View binding for viewpager_header_with_arrows: the page title between its two arrows.
 */
public final class ViewpagerHeaderWithArrowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeftArrow;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final MaterialTextView tvHeaderText;

  private ViewpagerHeaderWithArrowsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivLeftArrow, @NonNull AppCompatImageView ivRightArrow, @NonNull MaterialTextView tvHeaderText) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerHeaderWithArrowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root. The
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_header_with_arrows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerHeaderWithArrowsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a failed lookup it names that
    // view. For example, if the left arrow is found but the right one is not, the message carries
    // R.id.ivRightArrow's resource name and tvHeaderText is never searched.
    int id;
    missingId: {
      id = R.id.ivLeftArrow;
      AppCompatImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      MaterialTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new ViewpagerHeaderWithArrowsBinding((LinearLayout) rootView, ivLeftArrow, ivRightArrow, tvHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
