/*
 * Holds the views of the customer info layout and a nullable no-data string, and inflates that
 * layout without a parent. Subclasses supply setNoData, which must store the string in mNoData so
 * getNoData can return it. The four view fields are set once in the constructor and never change.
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
 * Data-binding base for the customer info screen.
 */
public abstract class ActivityCustomerInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvSpinner;

  @NonNull
  public final LinearLayoutCompat llCustomerInfo;

  @NonNull
  public final AppCompatSpinner spAccounts;

  @NonNull
  public final MaterialTextView tvNoData;

  /**
   * Marked bindable so that a change can be announced to property observers; it is written only
   * through setNoData and may stay null.
   */
  @Bindable
  protected String mNoData;

  protected ActivityCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvSpinner,
      LinearLayoutCompat llCustomerInfo,
      AppCompatSpinner spAccounts,
      MaterialTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSpinner = cvSpinner;
    this.llCustomerInfo = llCustomerInfo;
    this.spAccounts = spAccounts;
    this.tvNoData = tvNoData;
  }

  public abstract void setNoData(@Nullable String noData);

  @Nullable
  public String getNoData() {
    return mNoData;
  }

  @NonNull
  public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, so binding adapters come from whatever
    // DataBindingUtil holds as its default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // window or view itself.
    return ViewDataBinding.<ActivityCustomerInfoBinding>inflateInternal(inflater, R.layout.activity_customer_info, null, false, component);
  }
}
