/*
 * Declares the data-binding type for view_holder_production_card. It holds public references to
 * its title texts, current and previous value views, a no-data text, an insights text view, a
 * LineChart, the layouts that group them and the included spinner layout, plus a bindable
 * PVProductionCard translation. The concrete subclass supplies every view to the constructor and
 * implements setTranslation; getTranslation reads back the protected field. inflate passes the
 * layout id to ViewDataBinding.inflateInternal to build that subclass.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.LargeRegularTextView;
import io.jalvolia.eliqmodels.translation.PVProductionCard;

/**
 * Data-binding base for the production card of the solar tab.
 */
public abstract class ViewHolderProductionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnInsights;

  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayoutCompat llDayData;

  @NonNull
  public final LinearLayoutCompat llPreviousDay;

  /**
   * This is the nested view binding of the included progress-bar layout, not a view. Its spinner
   * is reached as progressBar.loading and its root through getRoot().
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvCurrentTitle;

  /**
   * LargeRegularTextView comes from this project's ui_components package. So tvCurrentValue and
   * tvPreviousValue are not MaterialTextViews like the other text fields.
   */
  @NonNull
  public final LargeRegularTextView tvCurrentValue;

  @NonNull
  public final MaterialTextView tvNoData;

  @NonNull
  public final MaterialTextView tvPreviousTitle;

  @NonNull
  public final LargeRegularTextView tvPreviousValue;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Starts null. A subclass assigns it, and getTranslation returns whatever it holds at that
   * moment.
   */
  @Bindable
  protected PVProductionCard mTranslation;

  protected ViewHolderProductionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnInsights,
      ConstraintLayout dataView,
      LineChart lineChart,
      LinearLayoutCompat llDayData,
      LinearLayoutCompat llPreviousDay,
      LayoutProgressBarBinding progressBar,
      MaterialTextView tvCurrentTitle,
      LargeRegularTextView tvCurrentValue,
      MaterialTextView tvNoData,
      MaterialTextView tvPreviousTitle,
      LargeRegularTextView tvPreviousValue,
      MaterialTextView tvSubTitle,
      MaterialTextView tvTitle) {
    // The superclass receives the root and the local field count. The view references below are
    // set once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInsights = btnInsights;
    this.dataView = dataView;
    this.lineChart = lineChart;
    this.llDayData = llDayData;
    this.llPreviousDay = llPreviousDay;
    this.progressBar = progressBar;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvCurrentValue = tvCurrentValue;
    this.tvNoData = tvNoData;
    this.tvPreviousTitle = tvPreviousTitle;
    this.tvPreviousValue = tvPreviousValue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setTranslation(@Nullable PVProductionCard translation);

  @Nullable
  public PVProductionCard getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ViewHolderProductionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderProductionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHolderProductionCardBinding>inflateInternal(inflater, R.layout.view_holder_production_card, root, attachToRoot, component);
  }
}
