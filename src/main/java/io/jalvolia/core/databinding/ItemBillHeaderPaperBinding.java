/*
 * Holds the two text views of the item_bill_header_paper layout and three bindable values: a
 * CgeBills and the last-update and no-data strings. The setters are abstract and the getters
 * return the stored fields. ItemBillHeaderPaperBindingImpl implements the setters and writes the
 * values into views.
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

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.CgeBills;

/**
 * Data-binding base for the paper bills header of the bill list.
 */
public abstract class ItemBillHeaderPaperBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvLastUpdate;

  @NonNull
  public final MaterialTextView tvNoData;

  /**
   * Set by the subclass's setBills. ItemBillHeaderPaperBindingImpl reads a text from it for a view
   * that has no field in this class.
   */
  @Bindable
  protected CgeBills mBills;

  @Bindable
  protected String mLastUpdateText;

  @Bindable
  protected String mNoDataText;

  /**
   * ItemBillHeaderPaperBindingImpl passes 0 for _localFieldCount and the views found for
   * tvLastUpdate and tvNoData, in that order. Both are MaterialTextView, so swapping them would go
   * unnoticed.
   */
  protected ItemBillHeaderPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvLastUpdate,
      MaterialTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLastUpdate = tvLastUpdate;
    this.tvNoData = tvNoData;
  }

  public abstract void setBills(@Nullable CgeBills bills);

  @Nullable
  public CgeBills getBills() {
    return mBills;
  }

  public abstract void setLastUpdateText(@Nullable String lastUpdateText);

  @Nullable
  public String getLastUpdateText() {
    return mLastUpdateText;
  }

  public abstract void setNoDataText(@Nullable String noDataText);

  @Nullable
  public String getNoDataText() {
    return mNoDataText;
  }

  @NonNull
  public static ItemBillHeaderPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillHeaderPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_bill_header_paper and returns the binding the data-binding library
    // creates for that layout, such as ItemBillHeaderPaperBindingImpl.
    return ViewDataBinding.<ItemBillHeaderPaperBinding>inflateInternal(inflater, R.layout.item_bill_header_paper, root, attachToRoot, component);
  }
}
