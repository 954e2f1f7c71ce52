/*
 * Wraps the counter_view layout: inflate builds it, and bind finds the decrement button, increment
 * button and text input by id and keeps them in final fields behind a LinearLayout root. A missing
 * view makes bind throw with that view's resource name.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.jalvolia.core.R;

/**
 * View binding for counter_view: a number field between its minus and plus buttons.
 */
public final class CounterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDec;

  @NonNull
  public final MaterialButton btnInc;

  @NonNull
  public final TextInputEditText input;

  private CounterViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDec, @NonNull MaterialButton btnInc, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.btnDec = btnDec;
    this.btnInc = btnInc;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens next, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterViewBinding bind(@NonNull View rootView) {
    int id;
    // btnDec, btnInc and then input are looked up in turn; id is set before each lookup, so a
    // break leaves it naming the first missing view.
    missingId: {
      id = R.id.btnDec;
      MaterialButton btnDec = ViewBindings.findChildViewById(rootView, id);
      if (btnDec == null) {
        break missingId;
      }

      id = R.id.btnInc;
      MaterialButton btnInc = ViewBindings.findChildViewById(rootView, id);
      if (btnInc == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new CounterViewBinding((LinearLayout) rootView, btnDec, btnInc, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view's resource; views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
