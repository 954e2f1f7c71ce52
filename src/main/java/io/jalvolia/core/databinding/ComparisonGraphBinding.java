/*
 * Gives typed access to the comparison_graph layout, a LinearLayoutCompat root holding three row
 * containers and six text views. Each row pairs a title with a value. inflate builds the tree and
 * delegates to bind, and bind can also take a root that was inflated elsewhere. bind resolves all
 * nine children before it constructs anything. If even one is absent, no binding is returned and a
 * NullPointerException naming that view is thrown instead.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class ComparisonGraphBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to LinearLayoutCompat by the cast at
   * construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llCurrentMonth;

  @NonNull
  public final LinearLayoutCompat llPreviousMonth;

  @NonNull
  public final LinearLayoutCompat llPreviousYear;

  @NonNull
  public final MaterialTextView tvCurrentTitle;

  @NonNull
  public final MaterialTextView tvCurrentYearValue;

  @NonNull
  public final MaterialTextView tvPreviousMonthTitle;

  @NonNull
  public final MaterialTextView tvPreviousMonthValue;

  @NonNull
  public final MaterialTextView tvPreviousYearTitle;

  @NonNull
  public final MaterialTextView tvPreviousYearValue;

  /**
   * Private, so a binding can only come from bind, which guarantees that every argument is
   * non-null.
   */
  private ComparisonGraphBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llCurrentMonth, @NonNull LinearLayoutCompat llPreviousMonth,
      @NonNull LinearLayoutCompat llPreviousYear, @NonNull MaterialTextView tvCurrentTitle,
      @NonNull MaterialTextView tvCurrentYearValue,
      @NonNull MaterialTextView tvPreviousMonthTitle,
      @NonNull MaterialTextView tvPreviousMonthValue,
      @NonNull MaterialTextView tvPreviousYearTitle,
      @NonNull MaterialTextView tvPreviousYearValue) {
    this.rootView = rootView;
    this.llCurrentMonth = llCurrentMonth;
    this.llPreviousMonth = llPreviousMonth;
    this.llPreviousYear = llPreviousYear;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvCurrentYearValue = tvCurrentYearValue;
    this.tvPreviousMonthTitle = tvPreviousMonthTitle;
    this.tvPreviousMonthValue = tvPreviousMonthValue;
    this.tvPreviousYearTitle = tvPreviousYearTitle;
    this.tvPreviousYearValue = tvPreviousYearValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a tree that will be added to a container later, or used on its own such
    // as in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent when one is
    // given. The manual addView below then attaches the view only on request. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.comparison_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonGraphBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any child that cannot be found ends the block early. At that point id is the last one
    // assigned, which is exactly the view that was missing.
    missingId: {
      // Lookups go in field order. If both llCurrentMonth and tvPreviousYearValue are absent, only
      // llCurrentMonth is reported, since the first break ends the search.
      id = si.geni.mojgenisolar.R.id.llCurrentMonth;
      LinearLayoutCompat llCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentMonth == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llPreviousMonth;
      LinearLayoutCompat llPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousMonth == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.llPreviousYear;
      LinearLayoutCompat llPreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousYear == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvCurrentTitle;
      MaterialTextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvCurrentYearValue;
      MaterialTextView tvCurrentYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYearValue == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvPreviousMonthTitle;
      MaterialTextView tvPreviousMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousMonthTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvPreviousMonthValue;
      MaterialTextView tvPreviousMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousMonthValue == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvPreviousYearTitle;
      MaterialTextView tvPreviousYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousYearTitle == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.tvPreviousYearValue;
      MaterialTextView tvPreviousYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousYearValue == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what makes the @NonNull fields hold.
      // The root cast throws ClassCastException if the layout's root element is not a
      // LinearLayoutCompat.
      return new ComparisonGraphBinding((LinearLayoutCompat) rootView, llCurrentMonth,
          llPreviousMonth, llPreviousYear, tvCurrentTitle, tvCurrentYearValue,
          tvPreviousMonthTitle, tvPreviousMonthValue, tvPreviousYearTitle, tvPreviousYearValue);
    }
    // Only the failure path reaches this line. The resource name is looked up so the message
    // identifies the view, for example its tvCurrentTitle entry rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
