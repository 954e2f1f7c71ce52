/*
 * Binds the fragment_daily_view_pager layout without data variables: inflate builds the view tree,
 * and bind resolves seven required child views by id into final fields. bind checks the ids in a
 * fixed order inside the labeled missingId block and breaks out at the first one it cannot find,
 * so the thrown NullPointerException names only that first missing view. The root must be a
 * FrameLayout, because bind casts it.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.jalvolia.core.R;

public final class FragmentDailyViewPagerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout consentOverlay;

  @NonNull
  public final CoordinatorLayout dataScreen;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private FragmentDailyViewPagerBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout abl,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RelativeLayout consentOverlay, @NonNull CoordinatorLayout dataScreen,
      @NonNull LinearLayout llData, @NonNull SpinKitView loading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.abl = abl;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.consentOverlay = consentOverlay;
    this.dataScreen = dataScreen;
    this.llData = llData;
    this.loading = loading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a parent can supply layout params
    // while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_daily_view_pager, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    // bind runs on the new root, so a layout lacking a required id fails here at inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentDailyViewPagerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.abl;
      // findChildViewById searches rootView's descendants; null means no view in the tree has that
      // id.
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.consentOverlay;
      RelativeLayout consentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (consentOverlay == null) {
        break missingId;
      }

      id = R.id.dataScreen;
      CoordinatorLayout dataScreen = ViewBindings.findChildViewById(rootView, id);
      if (dataScreen == null) {
        break missingId;
      }

      // The ids for llData and viewPager come from si.geni.mojgenisolar.R; the others come from
      // io.jalvolia.core.R.
      id = si.geni.mojgenisolar.R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = si.geni.mojgenisolar.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the FrameLayout cast throws ClassCastException if
      // the root is another type.
      return new FragmentDailyViewPagerBinding((FrameLayout) rootView, abl, collapsingToolbarLayout,
          consentOverlay, dataScreen, llData, loading, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
