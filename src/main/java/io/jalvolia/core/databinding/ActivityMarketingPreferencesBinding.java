/*
 * Holds the two child views of the marketing preferences layout, whose root is a LinearLayout.
 * inflate inflates the layout and hands the root to bind, which looks up each required child by id
 * and fails with a NullPointerException naming the first one it cannot find.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

/**
 * View binding for the marketing preferences screen.
 */
public final class ActivityMarketingPreferencesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llData;

  @NonNull
  public final MaterialTextView tvDescription;

  private ActivityMarketingPreferencesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llData, @NonNull MaterialTextView tvDescription) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout parameters can come from the
    // parent. The view is added separately below when asked. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_marketing_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.llData;
      // findChildViewById searches rootView's children for the id and returns null when absent.
      LinearLayoutCompat llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here.
      return new ActivityMarketingPreferencesBinding((LinearLayout) rootView, llData, tvDescription);
    }
    // Example: if llData is found but tvDescription is not, id is R.id.tvDescription at the break,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
