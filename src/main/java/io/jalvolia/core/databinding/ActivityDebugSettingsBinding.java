/*
 * Base for the debug settings binding; it adds no views or variables and only passes the
 * component, root and local field count to ViewDataBinding.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the debug settings screen.
 */
public abstract class ActivityDebugSettingsBinding extends ViewDataBinding {
  protected ActivityDebugSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
