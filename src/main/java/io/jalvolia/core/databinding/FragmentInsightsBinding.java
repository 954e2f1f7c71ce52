/*
 * Holds typed references to the tab layout and pager in the insights layout under a FrameLayout
 * root. inflate creates the view tree from fragment_insights and hands it to bind, which looks up
 * both children by id. If either is absent, bind throws naming the first missing one.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import io.jalvolia.core.R;
import io.jalvolia.eliqui.view_pager.EliqViewPager;

public final class FragmentInsightsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final EliqViewPager viewPager;

    private FragmentInsightsBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull EliqViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. Attaching follows only if requested, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_insights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsBinding bind(@NonNull View rootView) {
        int id;
        // The id of each view is stored before it is looked up, so after a break id names the view
        // that was missing.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.viewPager;
            EliqViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws.
            return new FragmentInsightsBinding((FrameLayout) rootView, tabLayout, viewPager);
        }
        // If tabLayout is missing the message names tabLayout, even when viewPager is missing too,
        // because lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
