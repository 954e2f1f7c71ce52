/*
 * Declares the data-binding type for viewholder_savings_card. It holds references to its data
 * layout, the included progress-bar binding and the this-month, this-year and lifetime value
 * views, plus a bindable PVSavingsCard translation. ViewholderSavingsCardBindingImpl fills these
 * fields from the mapped views and implements setTranslation, copying the translation's texts into
 * title views that are not exposed here. inflate passes the layout id to
 * ViewDataBinding.inflateInternal, which builds that subclass.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.LargeRegularTextView;
import io.jalvolia.eliqmodels.translation.PVSavingsCard;

/**
 * Data-binding base for the savings card of the solar tab.
 */
public abstract class ViewholderSavingsCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dataView;

  /**
   * A nested LayoutProgressBarBinding rather than a view. The Impl creates it by calling
   * LayoutProgressBarBinding.bind on the included root.
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  @NonNull
  public final LargeRegularTextView tvLifetime;

  @NonNull
  public final LargeRegularTextView tvThisMonth;

  @NonNull
  public final LargeRegularTextView tvThisYear;

  /**
   * Read by the Impl's executeBindings on each rebind; when it is null, the title views get no
   * text.
   */
  @Bindable
  protected PVSavingsCard mTranslation;

  protected ViewholderSavingsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dataView,
      LayoutProgressBarBinding progressBar,
      LargeRegularTextView tvLifetime,
      LargeRegularTextView tvThisMonth,
      LargeRegularTextView tvThisYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataView = dataView;
    this.progressBar = progressBar;
    this.tvLifetime = tvLifetime;
    this.tvThisMonth = tvThisMonth;
    this.tvThisYear = tvThisYear;
  }

  public abstract void setTranslation(@Nullable PVSavingsCard translation);

  @Nullable
  public PVSavingsCard getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ViewholderSavingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSavingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewholderSavingsCardBinding>inflateInternal(inflater, R.layout.viewholder_savings_card, root, attachToRoot, component);
  }
}
