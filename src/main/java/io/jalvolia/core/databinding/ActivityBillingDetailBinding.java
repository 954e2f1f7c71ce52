/*
 * Holds the billing detail screen's seven views and three bindable texts: the two section titles
 * and the no-data message. It also offers static inflate methods that build the binding from its
 * layout. Screen code reaches the card, the spinner and the two sections through the public
 * fields. The text setters are left to the subclass, which marks each change and schedules a
 * rebind.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * Data-binding base for the billing detail screen.
 */
public abstract class ActivityBillingDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvSpinner;

  @NonNull
  public final LinearLayoutCompat llBillingAddress;

  @NonNull
  public final LinearLayoutCompat llPaymentMethod;

  @NonNull
  public final AppCompatSpinner spAccounts;

  @NonNull
  public final MaterialTextView tvBillingAddressTitle;

  @NonNull
  public final MaterialTextView tvNoData;

  @NonNull
  public final MaterialTextView tvPaymentMethodTitle;

  /**
   * The subclass setters store the title and message texts here, and its executeBindings reads
   * them.
   */
  @Bindable
  protected String mBillingAddressTitle;

  @Bindable
  protected String mNoData;

  @Bindable
  protected String mPaymentMethodTitle;

  /**
   * The constructor only stores views the caller has already found and cast. No view is created or
   * changed here.
   */
  protected ActivityBillingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvSpinner,
      LinearLayoutCompat llBillingAddress,
      LinearLayoutCompat llPaymentMethod,
      AppCompatSpinner spAccounts,
      MaterialTextView tvBillingAddressTitle,
      MaterialTextView tvNoData,
      MaterialTextView tvPaymentMethodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSpinner = cvSpinner;
    this.llBillingAddress = llBillingAddress;
    this.llPaymentMethod = llPaymentMethod;
    this.spAccounts = spAccounts;
    this.tvBillingAddressTitle = tvBillingAddressTitle;
    this.tvNoData = tvNoData;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  /**
   * The subclass implements this by setting the title's own dirty bit, so that only its text view
   * is rewritten.
   */
  public abstract void setBillingAddressTitle(@Nullable String billingAddressTitle);

  @Nullable
  public String getBillingAddressTitle() {
    return mBillingAddressTitle;
  }

  public abstract void setNoData(@Nullable String noData);

  @Nullable
  public String getNoData() {
    return mNoData;
  }

  public abstract void setPaymentMethodTitle(@Nullable String paymentMethodTitle);

  @Nullable
  public String getPaymentMethodTitle() {
    return mPaymentMethodTitle;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static ActivityBillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_billing_detail with no parent and without attaching it, so the caller adds
    // the returned root itself, for example with setContentView(binding.getRoot()). The component
    // argument is passed through as given.
    return ViewDataBinding.<ActivityBillingDetailBinding>inflateInternal(inflater, R.layout.activity_billing_detail, null, false, component);
  }
}
