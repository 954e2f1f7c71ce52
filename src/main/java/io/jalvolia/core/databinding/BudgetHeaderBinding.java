/*
 * Base binding for a layout with no view fields and no variables; it only passes the binding
 * component, root and local field count on to ViewDataBinding.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for budget_header.
 */
public abstract class BudgetHeaderBinding extends ViewDataBinding {
  protected BudgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
