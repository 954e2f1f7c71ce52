/*
 * Declares the data-binding type for total_consumption_view, with public references to an info
 * image and two text views and no variables. The static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal, which creates the concrete binding. The constructor only stores
 * the three views that subclass supplies.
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

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for total_consumption_view, a merge layout of the total and its title.
 */
public abstract class TotalConsumptionViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final MaterialTextView tvTotalAmount;

  @NonNull
  public final MaterialTextView tvTotalTitle;

  protected TotalConsumptionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgInfo,
      MaterialTextView tvTotalAmount,
      MaterialTextView tvTotalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalTitle = tvTotalTitle;
  }

  @NonNull
  public static TotalConsumptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalConsumptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root passed here becomes the parent of the merged views. The inflater rejects a merge
    // layout unless it has a non-null root and attachToRoot true.
    return ViewDataBinding.<TotalConsumptionViewBinding>inflateInternal(inflater, R.layout.total_consumption_view, root, attachToRoot, component);
  }
}
