/*
 * Holds typed references to the insights pager layout under a FrameLayout root, including two
 * included layouts each wrapped in its own binding. inflate builds the tree from
 * fragment_insights_view_pager and passes it to bind. bind looks up seven children in a fixed
 * order, binding each included layout as soon as its root is found. The instance is built only
 * when every lookup succeeds, so every field is non-null afterwards.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.jalvolia.core.R;

public final class FragmentInsightsViewPagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout abl;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final SpinKitView loading;

    /**
     * Binding for the included sub-header layout, built from the view with id subHeader.
     */
    @NonNull
    public final InsightsSubheaderBinding subHeader;

    /**
     * Binding for the included top-header layout, built from the view with id topHeader.
     */
    @NonNull
    public final ViewpagerHeaderWithArrowsBinding topHeader;

    @NonNull
    public final ViewPager viewPager;

    private FragmentInsightsViewPagerBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout abl,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull LinearLayout llData, @NonNull SpinKitView loading,
            @NonNull InsightsSubheaderBinding subHeader,
            @NonNull ViewpagerHeaderWithArrowsBinding topHeader, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.abl = abl;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.llData = llData;
        this.loading = loading;
        this.subHeader = subHeader;
        this.topHeader = topHeader;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.fragment_insights_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsViewPagerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first missing id stops the rest. The message
        // names that one view only.
        missingId: {
            id = R.id.abl;
            AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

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

            id = R.id.subHeader;
            // Found as a plain View because its type depends on the root of the included layout.
            View subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and may throw its own
            // missing-view exception before the remaining lookups here.
            InsightsSubheaderBinding binding_subHeader = InsightsSubheaderBinding.bind(subHeader);

            id = R.id.topHeader;
            View topHeader = ViewBindings.findChildViewById(rootView, id);
            if (topHeader == null) {
                break missingId;
            }
            // Bound before viewPager is looked up, so a broken top header is reported even when
            // viewPager is also missing.
            ViewpagerHeaderWithArrowsBinding binding_topHeader = ViewpagerHeaderWithArrowsBinding.bind(topHeader);

            id = si.geni.mojgenisolar.R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new FragmentInsightsViewPagerBinding((FrameLayout) rootView, abl,
                    collapsingToolbarLayout, llData, loading, binding_subHeader, binding_topHeader,
                    viewPager);
        }
        // id holds the last id that was assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
