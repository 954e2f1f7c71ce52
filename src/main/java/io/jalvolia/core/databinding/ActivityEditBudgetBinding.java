/*
 * Holds the views of the edit budget layout, including a nested binding for the top bar, and a
 * nullable Budget whose texts label the screen. Subclasses implement setTranslation to store the
 * Budget in mTranslation, and getTranslation returns only what was last stored. The static inflate
 * methods create the layout with no parent, so the caller must attach the root.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.PrefixEditText;
import io.jalvolia.eliqmodels.translation.Budget;

/**
 * Data-binding base for the edit budget screen.
 */
public abstract class ActivityEditBudgetBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final MaterialButton btnDeleteBudget;

  @NonNull
  public final MaterialButton btnSaveBudget;

  @NonNull
  public final PrefixEditText etAmount;

  /**
   * This field is a binding of its own rather than a view, so the top bar's views are reached
   * through its fields.
   */
  @NonNull
  public final TopbarBudgetBinding toolbarTopbar;

  @NonNull
  public final MaterialTextView tvAverage;

  @NonNull
  public final MaterialTextView tvBudgetTitle;

  /**
   * Supplies the button labels and the amount hint; it may be null and is set only through
   * setTranslation.
   */
  @Bindable
  protected Budget mTranslation;

  protected ActivityEditBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout amountLayout,
      MaterialButton btnDeleteBudget,
      MaterialButton btnSaveBudget,
      PrefixEditText etAmount,
      TopbarBudgetBinding toolbarTopbar,
      MaterialTextView tvAverage,
      MaterialTextView tvBudgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.btnDeleteBudget = btnDeleteBudget;
    this.btnSaveBudget = btnSaveBudget;
    this.etAmount = etAmount;
    this.toolbarTopbar = toolbarTopbar;
    this.tvAverage = tvAverage;
    this.tvBudgetTitle = tvBudgetTitle;
  }

  public abstract void setTranslation(@Nullable Budget translation);

  @Nullable
  public Budget getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityEditBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityEditBudgetBinding>inflateInternal(inflater, R.layout.activity_edit_budget, null, false, component);
  }
}
