/*
 * Declares the view handles and bindable values for one breakdown row: an icon, a progress bar,
 * and category and percent text. A subclass supplies the setters, which store each value in the
 * matching protected field and schedule a rebind. The getters here only read those fields back.
 * Callers get an instance through inflate, which inflates R.layout.item_breakdown and returns the
 * binding attached to it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for one row of the consumption breakdown.
 */
public abstract class ItemBreakdownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar pbBreakdown;

  @NonNull
  public final MaterialTextView tvCategory;

  @NonNull
  public final MaterialTextView tvPercent;

  /**
   * The layout reads these values. They keep their Java defaults (null or 0) until the matching
   * setter is called.
   */
  @Bindable
  protected String mCategory;

  @Bindable
  protected int mIcon;

  @Bindable
  protected int mMax;

  @Bindable
  protected String mPercent;

  @Bindable
  protected int mProgress;

  /**
   * Takes the four views already found in the inflated tree. The component, root and local field
   * count go straight to ViewDataBinding.
   */
  protected ItemBreakdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon,
      ProgressBar pbBreakdown,
      MaterialTextView tvCategory,
      MaterialTextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.pbBreakdown = pbBreakdown;
    this.tvCategory = tvCategory;
    this.tvPercent = tvPercent;
  }

  public abstract void setCategory(@Nullable String category);

  @Nullable
  public String getCategory() {
    return mCategory;
  }

  public abstract void setIcon(int icon);

  public int getIcon() {
    return mIcon;
  }

  public abstract void setMax(int max);

  public int getMax() {
    return mMax;
  }

  public abstract void setPercent(@Nullable String percent);

  @Nullable
  public String getPercent() {
    return mPercent;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  @NonNull
  public static ItemBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that fills in the app-wide default component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_breakdown under root, attaching it only when attachToRoot is
    // true, and returns the binding tied to that view tree.
    return ViewDataBinding.<ItemBreakdownBinding>inflateInternal(inflater, R.layout.item_breakdown, root, attachToRoot, component);
  }
}
