/*
 * Base data-binding type for no_bill_item. It declares no view fields or variables and only passes
 * the component, root and local field count to ViewDataBinding.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for no_bill_item.
 */
public abstract class NoBillItemBinding extends ViewDataBinding {
  protected NoBillItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
