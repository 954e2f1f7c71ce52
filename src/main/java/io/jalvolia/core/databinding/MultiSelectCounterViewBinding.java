/*
 * Binds a counter row made of a CounterView and a title text view under a ConstraintLayout root,
 * so callers can reach both without lookups. Both inflate methods end in bind, which resolves the
 * two children by id in order and throws naming the first missing one. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.CounterView;

public final class MultiSelectCounterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final MaterialTextView tvTitle;

  private MultiSelectCounterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CounterView counter, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.counter = counter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and the layout params on its XML root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is manual, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.multi_select_counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectCounterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The counter id comes from this module's R class while the title id comes from another R
      // class, so both resources must exist in the inflated layout.
      id = R.id.counter;
      CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // Checked second; if both views are absent, the exception names counter, because the block
      // breaks before this id is assigned.
      id = si.geni.mojgenisolar.R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new MultiSelectCounterViewBinding((ConstraintLayout) rootView, counter, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
