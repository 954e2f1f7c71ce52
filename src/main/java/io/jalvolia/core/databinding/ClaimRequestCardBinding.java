/*
 * Base binding for the claim request card, with no view fields and no bindable variables. Its
 * inflate helpers build claim_request_card through the data-binding library and return the binding
 * the library made for it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

/**
 * Data-binding base for the claim and request card of the home tab.
 */
public abstract class ClaimRequestCardBinding extends ViewDataBinding {
  protected ClaimRequestCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ClaimRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component use this form, and the component argument of the other
    // form may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClaimRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are passed straight to the library, which decides whether the new view
    // is added to root.
    return ViewDataBinding.<ClaimRequestCardBinding>inflateInternal(inflater, R.layout.claim_request_card, root, attachToRoot, component);
  }
}
