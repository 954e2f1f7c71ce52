/*
 * Binds the activity_usage_card layout, whose root is a MaterialCardView, to sixteen public fields
 * plus the root. inflate builds the tree detached, optionally adds it to a parent, then calls
 * bind. bind looks up each child by id in a fixed order and stops at the first one absent. Two
 * children, line and progressBar, are included layouts wrapped in LineBinding and
 * LayoutProgressBarBinding, so their own children are reached through those objects. Only when all
 * sixteen lookups succeed does the private constructor run, so a returned binding has every field
 * set.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.jalvolia.core.R;

public final class ActivityUsageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView btnInsights;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final LinearLayout lLayoutTop;

  /**
   * Holds the included line layout's binding, not its root view.
   */
  @NonNull
  public final LineBinding line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCompare;

  @NonNull
  public final LinearLayout llSimilarHomes;

  @NonNull
  public final LinearLayout llUsage;

  /**
   * Binding of the included progress bar layout; the bar's views are reached through it.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvEnergy;

  @NonNull
  public final AppCompatTextView tvForecast;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSimilarHome;

  @NonNull
  public final AppCompatTextView tvUsage;

  /**
   * Private, and within this class reached only from bind after every lookup succeeded, so no
   * argument is null.
   */
  private ActivityUsageCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView btnInsights, @NonNull LinearLayout dataView,
      @NonNull LinearLayout lLayoutTop, @NonNull LineBinding line, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCompare, @NonNull LinearLayout llSimilarHomes,
      @NonNull LinearLayout llUsage, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull AppCompatTextView tvCost, @NonNull AppCompatTextView tvEnergy,
      @NonNull AppCompatTextView tvForecast, @NonNull AppCompatTextView tvHeading,
      @NonNull AppCompatTextView tvNoData, @NonNull AppCompatTextView tvSimilarHome,
      @NonNull AppCompatTextView tvUsage) {
    this.rootView = rootView;
    this.btnInsights = btnInsights;
    this.dataView = dataView;
    this.lLayoutTop = lLayoutTop;
    this.line = line;
    this.llBottom = llBottom;
    this.llCompare = llCompare;
    this.llSimilarHomes = llSimilarHomes;
    this.llUsage = llUsage;
    this.progressBar = progressBar;
    this.tvCost = tvCost;
    this.tvEnergy = tvEnergy;
    this.tvForecast = tvForecast;
    this.tvHeading = tvHeading;
    this.tvNoData = tvNoData;
    this.tvSimilarHome = tvSimilarHome;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The root is the MaterialCardView itself, not a child container.
    return rootView;
  }

  @NonNull
  public static ActivityUsageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself comes back and a given parent only supplies layout
    // params. That parent must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_usage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids mix io.jalvolia.core.R and si.geni.mojgenisolar.R. Each must resolve to the id in
      // activity_usage_card, or its lookup returns null and bind throws.
      id = si.geni.mojgenisolar.R.id.btnInsights;
      AppCompatTextView btnInsights = ViewBindings.findChildViewById(rootView, id);
      if (btnInsights == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.dataView;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.lLayoutTop;
      LinearLayout lLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutTop == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.line;
      // The included line is looked up as a plain View; LineBinding binds it next.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // LineBinding.bind resolves the included layout's own children; anything it throws
      // propagates out of this bind.
      LineBinding binding_line = LineBinding.bind(line);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCompare;
      LinearLayout llCompare = ViewBindings.findChildViewById(rootView, id);
      if (llCompare == null) {
        break missingId;
      }

      id = R.id.llSimilarHomes;
      LinearLayout llSimilarHomes = ViewBindings.findChildViewById(rootView, id);
      if (llSimilarHomes == null) {
        break missingId;
      }

      id = R.id.llUsage;
      LinearLayout llUsage = ViewBindings.findChildViewById(rootView, id);
      if (llUsage == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.progressBar;
      // Also fetched as a plain View, because its children are resolved by
      // LayoutProgressBarBinding below.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Binding the included progress bar happens before the remaining text views are searched, so
      // a failure inside it ends bind early.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = si.geni.mojgenisolar.R.id.tvCost;
      AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvEnergy;
      AppCompatTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvForecast;
      AppCompatTextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvHeading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSimilarHome;
      AppCompatTextView tvSimilarHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarHome == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      AppCompatTextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other type throws
      // ClassCastException.
      return new ActivityUsageCardBinding((MaterialCardView) rootView, btnInsights, dataView,
          lLayoutTop, binding_line, llBottom, llCompare, llSimilarHomes, llUsage, binding_progressBar,
          tvCost, tvEnergy, tvForecast, tvHeading, tvNoData, tvSimilarHome, tvUsage);
    }
    // Only one id is ever reported, because lookups stop at the first miss. With both tvCost and
    // tvUsage absent, id holds tvCost's id, since tvCost is searched first, and the message ends
    // with id/tvCost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
