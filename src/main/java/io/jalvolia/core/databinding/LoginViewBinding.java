/*
 * Binds the login screen's root together with a message text view and the container that hosts the
 * login fragment. Callers either inflate the login layout through one of the two inflate methods
 * or pass an existing tree to bind. bind resolves both children by id and throws if either is
 * missing, and the root must be a RelativeLayout because bind casts it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class LoginViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView customMessage;

  @NonNull
  public final FragmentContainerView loginFragmentContainer;

  private LoginViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView customMessage,
      @NonNull FragmentContainerView loginFragmentContainer) {
    this.rootView = rootView;
    this.customMessage = customMessage;
    this.loginFragmentContainer = loginFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-supplied layout params; the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout params; when
    // attachToParent is true the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The two ids come from two different R classes, and both must resolve to views inside this
      // tree or the lookup returns null.
      id = si.geni.mojgenisolar.R.id.custom_message;
      MaterialTextView customMessage = ViewBindings.findChildViewById(rootView, id);
      if (customMessage == null) {
        break missingId;
      }

      // Reached only if the message view was found, so a failure here names loginFragmentContainer
      // in the exception.
      id = R.id.loginFragmentContainer;
      FragmentContainerView loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new LoginViewBinding((RelativeLayout) rootView, customMessage, loginFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
