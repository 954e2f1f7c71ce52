/*
 * Holds typed references to the month-plus layout under a CoordinatorLayout root, including a
 * nested binding for the included sub-header. inflate builds the view tree from
 * fragment_month_plus and passes it to bind. bind looks up seven children in order and constructs
 * the instance only when all are found. Otherwise it throws naming the first missing id.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.jalvolia.core.R;

public final class FragmentMonthPlusBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout abl;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final SpinKitView loading;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the included sub-header. Its own views are reached through this field.
     */
    @NonNull
    public final InsightsSubheaderBinding subHeader;

    @NonNull
    public final AppCompatTextView tvTitle;

    private FragmentMonthPlusBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout abl,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull LinearLayout llData, @NonNull SpinKitView loading,
            @NonNull RecyclerView recyclerView, @NonNull InsightsSubheaderBinding subHeader,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.abl = abl;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.llData = llData;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.subHeader = subHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonthPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonthPlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Attaching happens
        // afterwards, and only then must parent be non-null.
        View root = inflater.inflate(R.layout.fragment_month_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMonthPlusBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so if the lookup for recyclerView fails, the
        // message names recyclerView.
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

            id = si.geni.mojgenisolar.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subHeader;
            View subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }
            // May throw from inside the included layout's bind if one of its own required views is
            // missing.
            InsightsSubheaderBinding binding_subHeader = InsightsSubheaderBinding.bind(subHeader);

            id = si.geni.mojgenisolar.R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout, so a root of another type throws
            // ClassCastException.
            return new FragmentMonthPlusBinding((CoordinatorLayout) rootView, abl,
                    collapsingToolbarLayout, llData, loading, recyclerView, binding_subHeader,
                    tvTitle);
        }
        // getResourceName gives the full name, such as "package:id/tvTitle" when the title lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
