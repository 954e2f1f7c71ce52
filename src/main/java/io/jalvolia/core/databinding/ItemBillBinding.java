/*
 * Holds typed references to the nine views of the item_bill layout, together with a bindable
 * MyBills value. The views are a MaterialButton, two images, a LinearLayoutCompat, a
 * ConstraintLayout and four text views. A subclass supplies the views through the protected
 * constructor and implements setBills, and the static inflate methods build the binding from the
 * layout.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.MyBills;

/**
 * Data-binding base for one bill row.
 */
public abstract class ItemBillBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPayment;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDownload;

  /**
   * The type is ConstraintLayout, so code using this field must treat it as one.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected MyBills mBills;

  /**
   * Arguments are positional, and four share the AppCompatTextView type, so swapping two of them
   * wires the wrong view without any error.
   */
  protected ItemBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPayment,
      AppCompatImageView ivDownload,
      AppCompatImageView ivIcon,
      LinearLayoutCompat llDownload,
      ConstraintLayout llItem,
      AppCompatTextView tvAmount,
      AppCompatTextView tvDate,
      AppCompatTextView tvStatus,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayment = btnPayment;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.llDownload = llDownload;
    this.llItem = llItem;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass for item_bill decides what is done with the value and how the views
   * are refreshed.
   */
  public abstract void setBills(@Nullable MyBills bills);

  @Nullable
  public MyBills getBills() {
    return mBills;
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_bill through inflateInternal and returns the binding the data-binding
    // library creates for that layout, passing the component on.
    return ViewDataBinding.<ItemBillBinding>inflateInternal(inflater, R.layout.item_bill, root, attachToRoot, component);
  }
}
