/*
 * Finds the views of the home profile card by id and keeps them in final fields, with the nested
 * progress bar wrapped in its own binding. inflate creates the card and hands its root to bind,
 * which checks each required view in turn and throws a NullPointerException naming the first one
 * that is missing. Unlike the data-binding classes, it holds no variables and no dirty state, and
 * its fields are fixed once bind returns.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * View binding for the home profile card of the home tab.
 */
public final class ActivityHomeProfileCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the card itself, not one of its children.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAddProfile;

  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvHeading;

  private ActivityHomeProfileCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnAddProfile, @NonNull ConstraintLayout dataView, @NonNull LayoutProgressBarBinding progressBar, @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvHeading) {
    this.rootView = rootView;
    this.btnAddProfile = btnAddProfile;
    this.dataView = dataView;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so LayoutInflater still takes layout
    // params from parent while the card is added explicitly below.
    View root = inflater.inflate(R.layout.activity_home_profile_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched for,
    // so the code after the block knows which view was missing.
    missingId: {
      id = R.id.btnAddProfile;
      MaterialButton btnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProfile == null) {
        break missingId;
      }

      id = R.id.dataView;
      ConstraintLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Found as a plain View and then wrapped by LayoutProgressBarBinding.bind, whose fields give
      // access to the views inside it.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // rootView is cast to MaterialCardView, so binding a root of any other kind throws
      // ClassCastException.
      return new ActivityHomeProfileCardBinding((MaterialCardView) rootView, btnAddProfile, dataView, binding_progressBar, tvDescription, tvHeading);
    }
    // The local String can share the label's name because labels and variables live in separate
    // namespaces. getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
