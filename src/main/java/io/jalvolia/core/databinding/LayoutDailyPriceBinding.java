/*
 * Exposes the five text views of the daily price layout: the title, the average price and its
 * description, and the lowest and highest prices. No bindable value writes to them, so any text
 * has to be set on these fields directly. inflate builds the binding from
 * R.layout.layout_daily_price.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for layout_daily_price.
 */
public abstract class LayoutDailyPriceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvAvgPrice;

  @NonNull
  public final MaterialTextView tvAvgPriceDescription;

  @NonNull
  public final MaterialTextView tvHighestPrice;

  @NonNull
  public final MaterialTextView tvLowestPrice;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, not slot order. The subclass reorders its
   * bindings to match.
   */
  protected LayoutDailyPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvAvgPrice, MaterialTextView tvAvgPriceDescription,
      MaterialTextView tvHighestPrice, MaterialTextView tvLowestPrice, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceDescription = tvAvgPriceDescription;
    this.tvHighestPrice = tvHighestPrice;
    this.tvLowestPrice = tvLowestPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDailyPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through DataBindingUtil with a null component, attaching to root only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.layout_daily_price, root, attachToRoot, null);
  }
}
