/*
 * Holds the bill-settings button and payment-method text of the bill list header, plus the MyBills
 * value they show. The subclass implements setBills, and getBills returns the last value stored.
 * inflate builds the binding from R.layout.item_payment_header.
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
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Data-binding base for the payment method header of the bill list.
 */
public abstract class ItemPaymentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton billSettings;

  @NonNull
  public final MaterialTextView tvPaymentMethod;

  /**
   * Null until setBills is called. While it is null, the payment-method text is set to null.
   */
  @Bindable
  protected MyBills mBills;

  protected ItemPaymentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton billSettings,
      MaterialTextView tvPaymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billSettings = billSettings;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  public abstract void setBills(@Nullable MyBills bills);

  @Nullable
  public MyBills getBills() {
    return mBills;
  }

  @NonNull
  public static ItemPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPaymentHeaderBinding>inflateInternal(inflater, R.layout.item_payment_header, root, attachToRoot, component);
  }
}
