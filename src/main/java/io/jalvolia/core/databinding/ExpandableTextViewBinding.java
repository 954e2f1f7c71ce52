/*
 * Gives typed access to the expandable text item layout: a text view, an expand icon, and the root
 * RelativeLayout, which also appears as rlItem. inflate builds the layout and passes its root to
 * bind, and bind finds the two children, throwing with the resource name of the first one missing.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class ExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final MaterialTextView tvText;

  private ExpandableTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RelativeLayout rlItem,
      @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rlItem = rlItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the parent only supplies layout params. When attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.expandable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = si.geni.mojgenisolar.R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // rlItem is the root itself, taken by cast rather than a lookup, because findChildViewById
      // does not match rootView. So rlItem and getRoot return the same object, and a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = si.geni.mojgenisolar.R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ExpandableTextViewBinding((RelativeLayout) rootView, ivExpand, rlItem, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvText is absent, ivExpand and rlItem are resolved first, and the message
    // names tvText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
