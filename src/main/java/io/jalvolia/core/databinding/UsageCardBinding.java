/*
 * Typed access to a card layout whose root is a CoordinatorLayout. It holds a combined chart with
 * start and end titles, a chip group of filter buttons, a data container, an empty-state block
 * with its text, and an included progress bar. Both inflate overloads end in bind. bind finds each
 * child in a fixed order and wraps the included progress bar in its own LayoutProgressBarBinding.
 * It then either constructs this binding or throws with the first missing id.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class UsageCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CombinedChart barChart;

  @NonNull
  public final MaterialTextView barChartEndTitle;

  @NonNull
  public final MaterialTextView barChartStartTitle;

  @NonNull
  public final ChipGroup chartFilterButtons;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final LinearLayoutCompat llNoData;

  /**
   * A nested binding rather than a View. The included layout's root, found under rootView, is
   * passed to LayoutProgressBarBinding.bind, so the views inside the include are reached through
   * this object.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvNoData;

  private UsageCardBinding(@NonNull CoordinatorLayout rootView, @NonNull CombinedChart barChart,
      @NonNull MaterialTextView barChartEndTitle, @NonNull MaterialTextView barChartStartTitle,
      @NonNull ChipGroup chartFilterButtons, @NonNull RelativeLayout dataLayout,
      @NonNull LinearLayoutCompat llNoData, @NonNull LayoutProgressBarBinding progressBar,
      @NonNull MaterialTextView tvNoData) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.barChartEndTitle = barChartEndTitle;
    this.barChartStartTitle = barChartStartTitle;
    this.chartFilterButtons = chartFilterButtons;
    this.dataLayout = dataLayout;
    this.llNoData = llNoData;
    this.progressBar = progressBar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the caller is responsible for placing getRoot into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the card root itself. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.usage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was
    // absent.
    missingId: {
      id = si.geni.mojgenisolar.R.id.barChart;
      CombinedChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.barChartEndTitle;
      MaterialTextView barChartEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (barChartEndTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.barChartStartTitle;
      MaterialTextView barChartStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (barChartStartTitle == null) {
        break missingId;
      }

      // This id is resolved through the module's own R class, while most of the others here come
      // from the other R class imported by full name.
      id = R.id.chart_filter_buttons;
      ChipGroup chartFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (chartFilterButtons == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.dataLayout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llNoData;
      LinearLayoutCompat llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.progressBar;
      // Found as a plain View because it is the root of an included layout; only the nested bind
      // assigns its concrete type.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check, and before tvNoData is looked up, so anything this call
      // throws surfaces ahead of a missing tvNoData.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = si.geni.mojgenisolar.R.id.tvNoData;
      MaterialTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast root is unchecked: a non-CoordinatorLayout root fails with ClassCastException
      // instead of the missing-view exception.
      return new UsageCardBinding((CoordinatorLayout) rootView, barChart, barChartEndTitle,
          barChartStartTitle, chartFilterButtons, dataLayout, llNoData, binding_progressBar,
          tvNoData);
    }
    // Only reached through a break, so id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
