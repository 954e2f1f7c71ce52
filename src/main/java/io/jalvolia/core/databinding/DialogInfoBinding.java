/*
 * Gives typed access to the views of the info dialog layout: an icon, a title, a message, a link
 * button and a positive button. inflate creates the layout and passes its root to bind, and bind
 * can also wrap a root inflated elsewhere. bind resolves the children one by one and throws at the
 * first absent ID. As a result, an instance exists only when all six views are present.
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

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dialogLinkButton;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final AppCompatTextView title;

  private DialogInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogLinkButton, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout linearLayout5, @NonNull AppCompatTextView message,
      @NonNull MaterialButton positiveButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dialogLinkButton = dialogLinkButton;
    this.ivIcon = ivIcon;
    this.linearLayout5 = linearLayout5;
    this.message = message;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps the parent's layout
    // params while leaving attachment to the attachToParent flag.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id naming the first view that could not be found. The
    // views after it are never looked up.
    missingId: {
      id = si.geni.mojgenisolar.R.id.dialog_link_button;
      MaterialButton dialogLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogLinkButton == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = io.jalvolia.eliqui.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogInfoBinding((ConstraintLayout) rootView, dialogLinkButton, ivIcon,
          linearLayout5, message, positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, without positiveButton, the lookups for dialogLinkButton, ivIcon, linearLayout5
    // and message succeed, title is skipped, and the exception text carries the resource name of
    // positiveButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
