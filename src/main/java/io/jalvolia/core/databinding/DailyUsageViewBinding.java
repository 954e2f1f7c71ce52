/*
 * Binds the daily_usage_view layout: a CoordinatorLayout root holding a line chart, its start and
 * end titles, a chip group of chart filters, a data area, a no-data area with its text, and an
 * included progress bar. inflate creates the tree and hands the root to bind, which resolves each
 * child in a fixed order. The included progress bar is found as a plain view and then wrapped in
 * its own LayoutProgressBarBinding, so this binding nests another. Any missing child stops bind
 * with a NullPointerException naming it.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class DailyUsageViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView barChartEndTitle;

  @NonNull
  public final MaterialTextView barChartStartTitle;

  @NonNull
  public final ChipGroup chartFilterButtons;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayoutCompat llNoData;

  /**
   * A nested binding, not a view. Callers reach the progress bar's own children through this
   * object, and the included root through its getRoot.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvNoData;

  private DailyUsageViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView barChartEndTitle, @NonNull MaterialTextView barChartStartTitle,
      @NonNull ChipGroup chartFilterButtons, @NonNull RelativeLayout dataLayout,
      @NonNull LineChart lineChart, @NonNull LinearLayoutCompat llNoData,
      @NonNull LayoutProgressBarBinding progressBar, @NonNull MaterialTextView tvNoData) {
    this.rootView = rootView;
    this.barChartEndTitle = barChartEndTitle;
    this.barChartStartTitle = barChartStartTitle;
    this.chartFilterButtons = chartFilterButtons;
    this.dataLayout = dataLayout;
    this.lineChart = lineChart;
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
  public static DailyUsageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyUsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the CoordinatorLayout itself. The
    // explicit addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_usage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyUsageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block gives one shared error path. Every break leaves id set to the view that
    // was not found.
    missingId: {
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

      // This id comes from R, unlike most others here, so the chip group must carry that exact id
      // in the layout for the lookup to succeed.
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

      id = si.geni.mojgenisolar.R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llNoData;
      LinearLayoutCompat llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.progressBar;
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget. Only its presence is checked here.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included view is resolved into its own binding before the remaining lookups. Its
      // children are checked by LayoutProgressBarBinding.bind, not by this method.
      LayoutProgressBarBinding binding_progressBar = LayoutProgressBarBinding.bind(progressBar);

      id = si.geni.mojgenisolar.R.id.tvNoData;
      MaterialTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The root cast throws
      // ClassCastException if the layout's root element is not a CoordinatorLayout.
      return new DailyUsageViewBinding((CoordinatorLayout) rootView, barChartEndTitle,
          barChartStartTitle, chartFilterButtons, dataLayout, lineChart, llNoData,
          binding_progressBar, tvNoData);
    }
    // Reached only after a break. The resource name makes the message identify the missing view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
