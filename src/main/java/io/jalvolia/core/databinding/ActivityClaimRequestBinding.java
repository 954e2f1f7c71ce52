package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the claim and request screen.
 */
public abstract class ActivityClaimRequestBinding extends ViewDataBinding {
  protected ActivityClaimRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
