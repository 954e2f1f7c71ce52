/*
 * Holds typed references to the views of the home layout under a CoordinatorLayout root. An
 * instance comes from inflate, which inflates fragment_home and then calls bind, or from bind
 * directly on an existing view tree. bind looks up each required child by id in a fixed order. It
 * builds the instance only if all seven are found and otherwise throws naming the first one
 * missing. All fields are final, so the references never change after binding.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.TemperatureView;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The inflated root. Other classes can only reach it through getRoot().
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout abl;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final MaterialTextView customMessage;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final RecyclerView rvHome;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A custom view type. bind fails with a ClassCastException if the view with this id is of
     * another class.
     */
    @NonNull
    public final TemperatureView txtTemperature;

    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout abl,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull MaterialTextView customMessage, @NonNull AppCompatImageView ivHome,
            @NonNull RecyclerView rvHome, @NonNull Toolbar toolbar,
            @NonNull TemperatureView txtTemperature) {
        this.rootView = rootView;
        this.abl = abl;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.customMessage = customMessage;
        this.ivHome = ivHome;
        this.rvHome = rvHome;
        this.toolbar = toolbar;
        this.txtTemperature = txtTemperature;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here. Attaching is done separately below, so the inflater returns
        // the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. A break then leaves the id of the missing view
        // ready for the error message after the block.
        missingId: {
            id = R.id.abl;
            // Searches the views below rootView for this id and returns null when none matches.
            AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
            if (abl == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.custom_message;
            MaterialTextView customMessage = ViewBindings.findChildViewById(rootView, id);
            if (customMessage == null) {
                break missingId;
            }

            id = R.id.iv_home;
            AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.rvHome;
            RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
            if (rvHome == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.txtTemperature;
            TemperatureView txtTemperature = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) {
                break missingId;
            }

            // Casting rootView assumes the layout root is a CoordinatorLayout. Any other root type
            // throws ClassCastException.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, abl,
                    collapsingToolbarLayout, customMessage, ivHome, rvHome, toolbar,
                    txtTemperature);
        }
        // Turns the id into its full resource name, for example "package:id/toolbar" when the
        // toolbar lookup is the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
