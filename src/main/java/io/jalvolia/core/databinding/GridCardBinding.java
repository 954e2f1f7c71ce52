/*
 * Exposes the views of the grid_card layout along with a bindable InsightsPvCard translation. The
 * views are an info image, three LinearLayouts, two separators held as LineBinding objects and
 * seven text views. Subclasses implement setTranslation; GridCardBindingImpl stores the value and
 * pushes its strings into views. Callers create an instance through the static inflate methods and
 * reach views through the public final fields.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.InsightsPvCard;

/**
 * Data-binding base for the solar grid card of the insights.
 */
public abstract class GridCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final LinearLayout pvGrid;

  @NonNull
  public final LinearLayout pvHeader;

  @NonNull
  public final LinearLayout pvSolar;

  /**
   * Holds a LineBinding built around the view found for this id, not the view itself.
   */
  @NonNull
  public final LineBinding separator1;

  @NonNull
  public final LineBinding separator2;

  @NonNull
  public final MaterialTextView tvFromGridValue;

  @NonNull
  public final MaterialTextView tvGridTitle;

  @NonNull
  public final MaterialTextView tvNetProduction;

  @NonNull
  public final MaterialTextView tvNetProductionDescription;

  @NonNull
  public final MaterialTextView tvSolarPercent;

  @NonNull
  public final MaterialTextView tvToGridValue;

  @NonNull
  public final MaterialTextView tvUnit;

  @Bindable
  protected InsightsPvCard mTranslation;

  /**
   * Arguments are positional, and seven share the MaterialTextView type, so swapping two of them
   * wires the wrong view without any error. GridCardBindingImpl passes 0 for _localFieldCount.
   */
  protected GridCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgInfo,
      LinearLayout pvGrid,
      LinearLayout pvHeader,
      LinearLayout pvSolar,
      LineBinding separator1,
      LineBinding separator2,
      MaterialTextView tvFromGridValue,
      MaterialTextView tvGridTitle,
      MaterialTextView tvNetProduction,
      MaterialTextView tvNetProductionDescription,
      MaterialTextView tvSolarPercent,
      MaterialTextView tvToGridValue,
      MaterialTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.pvGrid = pvGrid;
    this.pvHeader = pvHeader;
    this.pvSolar = pvSolar;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tvFromGridValue = tvFromGridValue;
    this.tvGridTitle = tvGridTitle;
    this.tvNetProduction = tvNetProduction;
    this.tvNetProductionDescription = tvNetProductionDescription;
    this.tvSolarPercent = tvSolarPercent;
    this.tvToGridValue = tvToGridValue;
    this.tvUnit = tvUnit;
  }

  /**
   * In GridCardBindingImpl this stores the value, marks it dirty and requests a rebind; passing
   * null later clears the four texts bound from it.
   */
  public abstract void setTranslation(@Nullable InsightsPvCard translation);

  @Nullable
  public InsightsPvCard getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static GridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.grid_card through inflateInternal, which returns the binding the
    // data-binding library creates for that layout; the component argument is passed on.
    return ViewDataBinding.<GridCardBinding>inflateInternal(inflater, R.layout.grid_card, root, attachToRoot, component);
  }
}
