/*
 * Exposes the views of the consumption breakdown card: the title, link and no-data texts, the
 * add-profile button, two images and three LinearLayout containers. It also keeps the
 * InsightsBreakdown value the texts come from. The subclass writes that value through
 * setTranslation and getTranslation reads it back. inflate builds the binding from
 * R.layout.layout_breakdown.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.InsightsBreakdown;

/**
 * Data-binding base for the consumption breakdown card.
 */
public abstract class LayoutBreakdownBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddProfile;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivStud;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFullData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final MaterialTextView tvLink;

  @NonNull
  public final MaterialTextView tvNoData;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Null until setTranslation runs. Only the title, link and button texts are drawn from it.
   */
  @Bindable
  protected InsightsBreakdown mTranslation;

  /**
   * Receives the nine views in the order the subclass casts them from its bindings array.
   */
  protected LayoutBreakdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddProfile,
      AppCompatImageView ivPreview,
      AppCompatImageView ivStud,
      LinearLayout llData,
      LinearLayout llFullData,
      LinearLayout llNoData,
      MaterialTextView tvLink,
      MaterialTextView tvNoData,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddProfile = btnAddProfile;
    this.ivPreview = ivPreview;
    this.ivStud = ivStud;
    this.llData = llData;
    this.llFullData = llFullData;
    this.llNoData = llNoData;
    this.tvLink = tvLink;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  public abstract void setTranslation(@Nullable InsightsBreakdown translation);

  @Nullable
  public InsightsBreakdown getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static LayoutBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding tied to the inflated layout_breakdown tree, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutBreakdownBinding>inflateInternal(inflater, R.layout.layout_breakdown, root, attachToRoot, component);
  }
}
