/*
 * Declares the binding for the create budget screen. The constructor receives the create button,
 * amount field, period radio group with its month and week buttons, average text and an included
 * top bar binding once and keeps them in final fields. The Budget translation is stored here for
 * the subclass to bind. Static inflate methods create the layout detached from any parent.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.PrefixEditText;
import io.jalvolia.eliqmodels.translation.Budget;

/**
 * Data-binding base for the create budget screen.
 */
public abstract class ActivityCreateBudgetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateBudget;

  @NonNull
  public final PrefixEditText etAmount;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbMonth;

  @NonNull
  public final MaterialRadioButton rbWeek;

  /**
   * A nested binding for the included top bar layout; that layout's views are reached through it.
   */
  @NonNull
  public final TopbarBudgetBinding toolbarTopbar;

  @NonNull
  public final MaterialTextView tvAverage;

  /**
   * Null until setTranslation is called. While it is null, the subclass clears the texts and hint.
   */
  @Bindable
  protected Budget mTranslation;

  protected ActivityCreateBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCreateBudget,
      PrefixEditText etAmount,
      RadioGroup radioGroup,
      MaterialRadioButton rbMonth,
      MaterialRadioButton rbWeek,
      TopbarBudgetBinding toolbarTopbar,
      MaterialTextView tvAverage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateBudget = btnCreateBudget;
    this.etAmount = etAmount;
    this.radioGroup = radioGroup;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.toolbarTopbar = toolbarTopbar;
    this.tvAverage = tvAverage;
  }

  public abstract void setTranslation(@Nullable Budget translation);

  @Nullable
  public Budget getTranslation() {
    return mTranslation;
  }

  @NonNull
  public static ActivityCreateBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it.
    return ViewDataBinding.<ActivityCreateBudgetBinding>inflateInternal(inflater, R.layout.activity_create_budget, null, false, component);
  }
}
