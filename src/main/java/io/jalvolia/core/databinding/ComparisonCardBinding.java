/*
 * Holds typed references to the views of the comparison_card layout, whose root is a CardView.
 * Callers either call inflate, which creates the view tree and passes its root to bind, or pass an
 * already inflated root to bind directly. bind looks up each required child by id in a fixed order
 * and returns a binding only when all six are found. The binding keeps no state beyond these
 * references, so they stay tied to the one view tree they came from.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class ComparisonCardBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat dataLayout;

  @NonNull
  public final LinearLayoutCompat llPreviousYearText;

  @NonNull
  public final MaterialTextView tvNoData;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUsagePreviousMonth;

  @NonNull
  public final MaterialTextView tvUsagePreviousYear;

  private ComparisonCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat dataLayout, @NonNull LinearLayoutCompat llPreviousYearText,
      @NonNull MaterialTextView tvNoData, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUsagePreviousMonth,
      @NonNull MaterialTextView tvUsagePreviousYear) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.llPreviousYearText = llPreviousYearText;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.tvUsagePreviousMonth = tvUsagePreviousMonth;
    this.tvUsagePreviousYear = tvUsagePreviousYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout is inflated with no container, so layout params on
    // its root element are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself rather than the parent,
    // and attaching is done by hand below. Passing true for attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.comparison_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: any lookup that returns null breaks out with id still holding the failing
    // view, which skips the return and reaches the error below. Lookups stop at the first missing
    // view, so only one id is reported.
    missingId: {
      id = si.geni.mojgenisolar.R.id.dataLayout;
      LinearLayoutCompat dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.llPreviousYearText;
      LinearLayoutCompat llPreviousYearText = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousYearText == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvNoData;
      MaterialTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvUsagePreviousMonth;
      MaterialTextView tvUsagePreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePreviousMonth == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvUsagePreviousYear;
      MaterialTextView tvUsagePreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePreviousYear == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. A different root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ComparisonCardBinding((CardView) rootView, dataLayout, llPreviousYearText,
          tvNoData, tvTitle, tvUsagePreviousMonth, tvUsagePreviousYear);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing tvTitle is reported by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
