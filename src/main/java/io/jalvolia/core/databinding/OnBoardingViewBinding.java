/*
 * Holds typed references to the on_boarding_view layout: a ViewPager2 and a LinearLayout of pages
 * inside a RelativeLayout root. The inflate overloads build the tree and pass its root to bind.
 * bind finds both children by id before constructing the object, or throws naming the first one it
 * cannot find.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.jalvolia.core.R;

public final class OnBoardingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pagesContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private OnBoardingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pagesContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pagesContainer = pagesContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind; the parent, if attaching,
    // must be non-null.
    View root = inflater.inflate(R.layout.on_boarding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    // pagesContainer is resolved with this package's R and viewPager with the other R imported by
    // full name. Each must match the id the layout assigns, or that lookup returns null and bind
    // throws.
    missingId: {
      id = R.id.pagesContainer;
      LinearLayout pagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesContainer == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new OnBoardingViewBinding((RelativeLayout) rootView, pagesContainer, viewPager);
    }
    // The message carries the "package:id/entry" name of whichever of the two lookups failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
