/*
 * Declares the views of the outages card and the CgeHomeOutages model it binds, and inflates the
 * card's layout into a caller-given parent. Buttons, the heading, the alert icon and an expandable
 * text are exposed as views. The progress bar and separator are bindings of their own layouts. A
 * subclass implements setModel to store the model and rebind.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.ExpandableTextView;
import io.jalvolia.eliqmodels.translation.CgeHomeOutages;

/**
 * Data-binding base for the outages card of the home tab.
 */
public abstract class ActivityOutagesCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnSupplyMap;

  @NonNull
  public final MaterialButton btnViewOutages;

  @NonNull
  public final ConstraintLayout dataView;

  /**
   * A project view type. Its text behaviour lives in ExpandableTextView, not in this binding.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llTextView;

  /**
   * A binding, not a view. Its views are reached through its own fields, and its root through its
   * getRoot().
   */
  @NonNull
  public final LayoutProgressBarBinding progressBar;

  /**
   * Also the binding of a separate layout; reach its view through getRoot().
   */
  @NonNull
  public final LineBinding separator;

  @NonNull
  public final AppCompatTextView tvHeading;

  @Bindable
  protected CgeHomeOutages mModel;

  /**
   * The subclass looks up every view and included binding before calling this. The count tells
   * ViewDataBinding how many observed fields it tracks.
   */
  protected ActivityOutagesCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReport,
      MaterialButton btnSupplyMap,
      MaterialButton btnViewOutages,
      ConstraintLayout dataView,
      ExpandableTextView expandTextView,
      AppCompatImageView ivAlert,
      LinearLayout linearLayout3,
      LinearLayout llBtn,
      LinearLayout llTextView,
      LayoutProgressBarBinding progressBar,
      LineBinding separator,
      AppCompatTextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReport = btnReport;
    this.btnSupplyMap = btnSupplyMap;
    this.btnViewOutages = btnViewOutages;
    this.dataView = dataView;
    this.expandTextView = expandTextView;
    this.ivAlert = ivAlert;
    this.linearLayout3 = linearLayout3;
    this.llBtn = llBtn;
    this.llTextView = llTextView;
    this.progressBar = progressBar;
    this.separator = separator;
    this.tvHeading = tvHeading;
  }

  public abstract void setModel(@Nullable CgeHomeOutages model);

  @Nullable
  public CgeHomeOutages getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityOutagesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, root must be the parent the card
    // is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOutagesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_outages_card into root, attaching only if attachToRoot is true, and
    // returns the binding cast to this class.
    return ViewDataBinding.<ActivityOutagesCardBinding>inflateInternal(inflater, R.layout.activity_outages_card, root, attachToRoot, component);
  }
}
