/*
 * Declares the budget page binding: a Budget kept in a bindable field, a setter that subclasses
 * implement to store it and schedule a rebind, and inflate helpers that build activity_view_budget
 * through the data-binding library.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.Budget;

/**
 * Data-binding base for one page of the budget view.
 */
public abstract class ActivityViewBudgetBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back by getTranslation, and it may be null.
   */
  @Bindable
  protected Budget mTranslation;

  protected ActivityViewBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTranslation(@Nullable Budget translation);

  @Nullable
  public Budget getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityViewBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the library's default binding component. The root
    // and attachToRoot values are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewBudgetBinding>inflateInternal(inflater, R.layout.activity_view_budget, root, attachToRoot, component);
  }
}
