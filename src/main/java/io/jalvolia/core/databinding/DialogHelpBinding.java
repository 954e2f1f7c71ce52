/*
 * Holds typed references to the views of the help dialog layout, so callers can reach them without
 * repeating lookups. An instance comes either from inflate, which builds the layout and passes its
 * root to bind, or from calling bind on a root that is already inflated. bind looks up each child
 * by ID in a fixed order and stops at the first one that is absent. Because the constructor is
 * private and reached only from bind, every public field is non-null once an instance exists.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvEndDescription;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AppCompatTextView tvMail;

  @NonNull
  public final AppCompatTextView tvPhone;

  private DialogHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull AppCompatTextView message,
      @NonNull MaterialButton okButton, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvEndDescription, @NonNull AppCompatTextView tvLink,
      @NonNull AppCompatTextView tvMail, @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
    this.tvEndDescription = tvEndDescription;
    this.tvLink = tvLink;
    this.tvMail = tvMail;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attaching is forced off, so the inflater can still build layout
    // params from the parent while this method decides whether to attach.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing ID. The success path returns from inside the block.
    missingId: {
      id = R.id.linearLayout5;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = io.jalvolia.eliqui.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvEndDescription;
      AppCompatTextView tvEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDescription == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvLink;
      AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvMail;
      AppCompatTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new DialogHelpBinding((ConstraintLayout) rootView, linearLayout5, message, okButton,
          title, tvEndDescription, tvLink, tvMail, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvLink is absent, the lookups from linearLayout5 through tvEndDescription
    // succeed, tvMail and tvPhone are never searched, and the message names tvLink.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
