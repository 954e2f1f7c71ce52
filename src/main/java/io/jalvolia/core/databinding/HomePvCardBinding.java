/*
 * Holds typed references to the views of the home_pv_card layout, twenty-one views and one nested
 * LayoutProgressBarBinding, along with a bindable HomePVCardTranslation. A subclass passes the
 * views it finds through the protected constructor and implements setTranslation. Callers obtain
 * an instance through the static inflate methods and reach views through the public final fields.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.LargeRegularTextView;
import io.jalvolia.eliqmodels.translation.HomePVCardTranslation;

/**
 * Data-binding base for the solar card of the home tab.
 */
public abstract class HomePvCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnInsights;

  @NonNull
  public final AppCompatImageView ivConsumptionTrend;

  @NonNull
  public final AppCompatImageView ivProductionTrend;

  @NonNull
  public final LinearLayoutCompat llConsumptionTrend;

  @NonNull
  public final LinearLayoutCompat llDataView;

  @NonNull
  public final LinearLayoutCompat llDay;

  @NonNull
  public final LinearLayoutCompat llDayConsumption;

  @NonNull
  public final LinearLayoutCompat llDayProduction;

  @NonNull
  public final LinearLayoutCompat llMonth;

  @NonNull
  public final LinearLayoutCompat llMonthConsumption;

  @NonNull
  public final LinearLayoutCompat llMonthProduction;

  @NonNull
  public final LinearLayoutCompat llProductionTrend;

  /**
   * Held as a LayoutProgressBarBinding rather than as a View type, so code reaches its contents
   * through that object.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final MaterialTextView tvConsumptionPercent;

  @NonNull
  public final MaterialTextView tvDay;

  @NonNull
  public final LargeRegularTextView tvDayConsumption;

  @NonNull
  public final LargeRegularTextView tvDayProduction;

  @NonNull
  public final MaterialTextView tvMonth;

  @NonNull
  public final LargeRegularTextView tvMonthConsumption;

  @NonNull
  public final LargeRegularTextView tvMonthProduction;

  @NonNull
  public final MaterialTextView tvNoData;

  @NonNull
  public final MaterialTextView tvProductionPercent;

  @Bindable
  protected HomePVCardTranslation mTranslation;

  /**
   * Arguments are positional, and nine share the LinearLayoutCompat type while four share
   * LargeRegularTextView, so swapping two of them wires the wrong view without any error. Every
   * field is final and is set only here. _localFieldCount is passed through to the ViewDataBinding
   * base.
   */
  protected HomePvCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnInsights,
      AppCompatImageView ivConsumptionTrend,
      AppCompatImageView ivProductionTrend,
      LinearLayoutCompat llConsumptionTrend,
      LinearLayoutCompat llDataView,
      LinearLayoutCompat llDay,
      LinearLayoutCompat llDayConsumption,
      LinearLayoutCompat llDayProduction,
      LinearLayoutCompat llMonth,
      LinearLayoutCompat llMonthConsumption,
      LinearLayoutCompat llMonthProduction,
      LinearLayoutCompat llProductionTrend,
      LayoutProgressBarBinding progressBar,
      MaterialTextView tvConsumptionPercent,
      MaterialTextView tvDay,
      LargeRegularTextView tvDayConsumption,
      LargeRegularTextView tvDayProduction,
      MaterialTextView tvMonth,
      LargeRegularTextView tvMonthConsumption,
      LargeRegularTextView tvMonthProduction,
      MaterialTextView tvNoData,
      MaterialTextView tvProductionPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInsights = btnInsights;
    this.ivConsumptionTrend = ivConsumptionTrend;
    this.ivProductionTrend = ivProductionTrend;
    this.llConsumptionTrend = llConsumptionTrend;
    this.llDataView = llDataView;
    this.llDay = llDay;
    this.llDayConsumption = llDayConsumption;
    this.llDayProduction = llDayProduction;
    this.llMonth = llMonth;
    this.llMonthConsumption = llMonthConsumption;
    this.llMonthProduction = llMonthProduction;
    this.llProductionTrend = llProductionTrend;
    this.progressBar = progressBar;
    this.tvConsumptionPercent = tvConsumptionPercent;
    this.tvDay = tvDay;
    this.tvDayConsumption = tvDayConsumption;
    this.tvDayProduction = tvDayProduction;
    this.tvMonth = tvMonth;
    this.tvMonthConsumption = tvMonthConsumption;
    this.tvMonthProduction = tvMonthProduction;
    this.tvNoData = tvNoData;
    this.tvProductionPercent = tvProductionPercent;
  }

  /**
   * Abstract, so the concrete binding decides how the translation reaches the views.
   * getTranslation returns only the mTranslation field, so it reflects a new value only if the
   * implementation assigns that field.
   */
  public abstract void setTranslation(@Nullable HomePVCardTranslation translation);

  @Nullable
  public HomePVCardTranslation getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static HomePvCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePvCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_pv_card through inflateInternal, which returns the binding the
    // data-binding library maps to that layout and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<HomePvCardBinding>inflateInternal(inflater, R.layout.home_pv_card, root, attachToRoot, component);
  }
}
