/*
 * Exposes the energy price card's nine views (an info image, a line chart and seven text views) as
 * final fields that a subclass constructor sets, and inflates card_energy_price through the
 * data-binding library. It declares no bindable variables, so nothing here writes to these views.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for the energy price card of the home tab.
 */
public abstract class CardEnergyPriceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final LineChart priceChart;

  @NonNull
  public final MaterialTextView tvAvgPrice;

  @NonNull
  public final MaterialTextView tvAvgPriceDescription;

  @NonNull
  public final MaterialTextView tvAvgPriceUnit;

  @NonNull
  public final MaterialTextView tvLink;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvPriceDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * The order of the view parameters must match the subclass call, which passes bindings[1]
   * through bindings[9] in this same order; a swap between two text views would compile but bind
   * the wrong fields.
   */
  protected CardEnergyPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgInfo,
      LineChart priceChart,
      MaterialTextView tvAvgPrice,
      MaterialTextView tvAvgPriceDescription,
      MaterialTextView tvAvgPriceUnit,
      MaterialTextView tvLink,
      MaterialTextView tvPrice,
      MaterialTextView tvPriceDescription,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.priceChart = priceChart;
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceDescription = tvAvgPriceDescription;
    this.tvAvgPriceUnit = tvAvgPriceUnit;
    this.tvLink = tvLink;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CardEnergyPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, and the root and attachToRoot values
    // are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardEnergyPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library made for it, typed
    // here as CardEnergyPriceBinding.
    return ViewDataBinding.<CardEnergyPriceBinding>inflateInternal(inflater, R.layout.card_energy_price, root, attachToRoot, component);
  }
}
