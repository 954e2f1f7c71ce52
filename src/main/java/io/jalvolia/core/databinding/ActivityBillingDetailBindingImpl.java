/*
 * Binds three string variables to the billing detail texts. Each setter stores its string, sets
 * its own dirty bit and asks for a rebind. executeBindings takes the bits under the lock, clears
 * them, and rewrites only the text views whose own bit or the full-rebind bit is set. The card,
 * the spinner and the two sections are found by id but get no bound values.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

/**
 * Data-binding implementation of the billing detail screen. Its three texts go to the two section titles and the no-data text.
 */
public class ActivityBillingDetailBindingImpl extends ActivityBillingDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvSpinner, 1);
    sViewsWithIds.put(R.id.llBillingAddress, 2);
    sViewsWithIds.put(R.id.llPaymentMethod, 3);
    sViewsWithIds.put(R.id.spAccounts, 4);
    sViewsWithIds.put(R.id.tvBillingAddressTitle, 5);
    sViewsWithIds.put(R.id.tvNoData, 6);
    sViewsWithIds.put(R.id.tvPaymentMethodTitle, 7);
  }

  /**
   * Bits are 0x1 for the billing address title, 0x2 for the no-data text, 0x4 for the payment
   * method title and 0x8 for a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityBillingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: the root in slot 0 and the seven views with ids in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityBillingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, so onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full bit alone is enough because each mask in executeBindings includes 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2, 18 and 20 select the three texts, and any other id returns false.
    if (2 == variableId) {
      setBillingAddressTitle((String) variable);
    }
    else if (18 == variableId) {
      setNoData((String) variable);
    }
    else if (20 == variableId) {
      setPaymentMethodTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBillingAddressTitle(@Nullable String BillingAddressTitle) {
    this.mBillingAddressTitle = BillingAddressTitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setNoData(@Nullable String NoData) {
    this.mNoData = NoData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setPaymentMethodTitle(@Nullable String PaymentMethodTitle) {
    this.mPaymentMethodTitle = PaymentMethodTitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Setters set their bits under this same lock. A value set while the views are being written
    // therefore leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String billingAddressTitle = mBillingAddressTitle;
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillingAddressTitle, billingAddressTitle);
    }
    String noData = mNoData;
    // For example, setNoData alone leaves the flags at 0x2. 0x9 & 0x2 and 0xc & 0x2 are both 0,
    // while 0xa & 0x2 is 0x2, so only tvNoData is rewritten.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, noData);
    }
    String paymentMethodTitle = mPaymentMethodTitle;
    if ((dirtyFlags & 0xcL) != 0) {
      // A null title clears the view's text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentMethodTitle, paymentMethodTitle);
    }
  }
}
