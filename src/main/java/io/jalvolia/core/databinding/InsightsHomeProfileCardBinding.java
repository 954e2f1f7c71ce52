/*
 * Gives typed access to a profile card made of an add-profile button, a top LinearLayout and
 * heading and description texts under a ConstraintLayout root. The inflate overloads inflate the
 * layout and hand it to bind, which resolves each child by id in field order and stops at the
 * first one that is missing. dataView is not a child at all but the root itself.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;

public final class InsightsHomeProfileCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAddProfile;

    @NonNull
    public final ConstraintLayout dataView;

    @NonNull
    public final LinearLayout lLayoutTop;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvHeading;

    private InsightsHomeProfileCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAddProfile, @NonNull ConstraintLayout dataView,
            @NonNull LinearLayout lLayoutTop, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvHeading) {
        this.rootView = rootView;
        this.btnAddProfile = btnAddProfile;
        this.dataView = dataView;
        this.lLayoutTop = lLayoutTop;
        this.tvDescription = tvDescription;
        this.tvHeading = tvHeading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsightsHomeProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsightsHomeProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view manually keeps the returned root as the card
        // itself; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.insights_home_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InsightsHomeProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, so when several views are missing the exception names
        // the first of them, btnAddProfile before lLayoutTop and so on.
        missingId: {
            id = si.geni.mojgenisolar.R.id.btnAddProfile;
            MaterialButton btnAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnAddProfile == null) {
                break missingId;
            }

            // No lookup is done here: dataView is the root view itself, so dataView and getRoot()
            // return the same object.
            ConstraintLayout dataView = (ConstraintLayout) rootView;

            // lLayoutTop takes its id from io.jalvolia.core.R while the other children use
            // si.geni.mojgenisolar.R; both must resolve to the ids actually used in the inflated
            // layout.
            id = R.id.lLayoutTop;
            LinearLayout lLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (lLayoutTop == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.tvHeading;
            AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            // Reaching this point means all four looked-up children were found, so every @NonNull
            // field is set.
            return new InsightsHomeProfileCardBinding((ConstraintLayout) rootView, btnAddProfile,
                    dataView, lLayoutTop, tvDescription, tvHeading);
        }
        // id still holds the value from the failed lookup, so the message names the child that
        // broke the chain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
