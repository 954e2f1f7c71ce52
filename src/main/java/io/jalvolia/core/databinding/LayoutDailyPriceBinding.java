package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for layout_daily_price.
 */
public abstract class LayoutDailyPriceBinding extends ViewDataBinding {
  protected LayoutDailyPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
