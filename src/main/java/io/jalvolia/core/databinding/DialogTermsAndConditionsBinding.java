/*
 * Binds the terms-and-conditions dialog layout to typed fields: a close button, a title, a
 * message, a positive button, and buttons for the privacy policy and for the terms. inflate builds
 * the layout and passes its root to bind, or bind can be given a root inflated elsewhere. bind
 * resolves seven children in a fixed order and throws at the first one absent, naming its
 * resource. The private constructor is reached only after all lookups succeed, so no public field
 * is null.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;

public final class DialogTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final MaterialButton termsAndConditionsButton;

  @NonNull
  public final AppCompatTextView title;

  private DialogTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull LinearLayout linearLayout5,
      @NonNull AppCompatTextView message, @NonNull MaterialButton positiveButton,
      @NonNull MaterialButton privacyPolicy, @NonNull MaterialButton termsAndConditionsButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linearLayout5 = linearLayout5;
    this.message = message;
    this.positiveButton = positiveButton;
    this.privacyPolicy = privacyPolicy;
    this.termsAndConditionsButton = termsAndConditionsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce layout params. Attaching is left
    // to the flag below.
    View root = inflater.inflate(R.layout.dialog_terms_and_conditions, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from any lookup below exits here with id holding the missing view's ID. The lookups
    // after that point are not run.
    missingId: {
      id = si.geni.mojgenisolar.R.id.closeButton;
      // findChildViewById looks only among the descendants of rootView and yields null if none has
      // this ID.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = si.geni.mojgenisolar.R.id.privacy_policy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.terms_and_conditions_button;
      MaterialButton termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with a different root type fails
      // here even when every child is present.
      return new DialogTermsAndConditionsBinding((ConstraintLayout) rootView, closeButton,
          linearLayout5, message, positiveButton, privacyPolicy, termsAndConditionsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if privacyPolicy is missing, closeButton through positiveButton are found,
    // termsAndConditionsButton and title are never searched, and the exception names
    // privacyPolicy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
