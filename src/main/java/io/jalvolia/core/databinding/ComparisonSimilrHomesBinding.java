/*
 * Binds the comparison_similr_homes layout, whose root is a MaterialCardView holding a
 * home-profile action, a data area, a no-data area and two text views. inflate creates the tree
 * and hands its root to bind, and bind verifies the five looked-up children in order before
 * constructing the binding. The first missing child produces a NullPointerException that names its
 * resource. The root itself appears twice, as the private rootView and as the public cardView
 * field.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class ComparisonSimilrHomesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as AppCompatTextView even though it is used as a button, so the layout entry must be a
   * text view for the lookup to match.
   */
  @NonNull
  public final AppCompatTextView btnHomeProfile;

  /**
   * Not looked up by id; bind assigns the root itself here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayoutCompat dataLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final MaterialTextView tvDescriptionCard;

  @NonNull
  public final MaterialTextView tvTitleCard;

  private ComparisonSimilrHomesBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView btnHomeProfile, @NonNull MaterialCardView cardView,
      @NonNull LinearLayoutCompat dataLayout, @NonNull LinearLayout llNoData,
      @NonNull MaterialTextView tvDescriptionCard, @NonNull MaterialTextView tvTitleCard) {
    this.rootView = rootView;
    this.btnHomeProfile = btnHomeProfile;
    this.cardView = cardView;
    this.dataLayout = dataLayout;
    this.llNoData = llNoData;
    this.tvDescriptionCard = tvDescriptionCard;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonSimilrHomesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonSimilrHomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the card root and not parent.
    // Attaching follows only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.comparison_similr_homes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonSimilrHomesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks out with id naming that view, which skips the constructor and
    // reaches the error path below.
    missingId: {
      id = si.geni.mojgenisolar.R.id.btnHomeProfile;
      AppCompatTextView btnHomeProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeProfile == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so cardView cannot be missing. A root that is
      // not a MaterialCardView throws ClassCastException here, before the remaining lookups run.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = si.geni.mojgenisolar.R.id.dataLayout;
      LinearLayoutCompat dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llNoData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvDescriptionCard;
      MaterialTextView tvDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCard == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvTitleCard;
      MaterialTextView tvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCard == null) {
        break missingId;
      }

      return new ComparisonSimilrHomesBinding((MaterialCardView) rootView, btnHomeProfile, cardView,
          dataLayout, llNoData, tvDescriptionCard, tvTitleCard);
    }
    // Runs only after a break and converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
