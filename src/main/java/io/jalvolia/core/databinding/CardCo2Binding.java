/*
 * Finds the CO2 card's data container, included progress bar, description and heading by id and
 * keeps them in final fields behind the card root. inflate builds card_co2 and hands its root to
 * bind. bind stops at the first view it cannot find and throws with that view's resource name, and
 * it wraps the included progress bar in that layout's own binding.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * View binding for the CO2 card of the home tab.
 */
public final class CardCo2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout dataView;

  /**
   * Holds the binding of the included layout rather than the found view itself.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvCO2Description;

  @NonNull
  public final MaterialTextView tvHeading;

  private CardCo2Binding(@NonNull MaterialCardView rootView, @NonNull LinearLayout dataView, @NonNull LayoutProgressBarBinding progressBar, @NonNull MaterialTextView tvCO2Description, @NonNull MaterialTextView tvHeading) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.progressBar = progressBar;
    this.tvCO2Description = tvCO2Description;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes layout params from it, but attaching is done
    // separately below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.card_co2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCo2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the id names the view that was
    // missing. The lookups run in this order and stop at the first gap.
    missingId: {
      id = R.id.dataView;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The found view is handed to the included layout's bind, and the resulting binding is what
      // the progressBar field holds.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = R.id.tvCO2Description;
      MaterialTextView tvCO2Description = ViewBindings.findChildViewById(rootView, id);
      if (tvCO2Description == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a root of any other type throws
      // ClassCastException.
      return new CardCo2Binding((MaterialCardView) rootView, dataView, binding_progressBar, tvCO2Description, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and the message carries the resource name of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
