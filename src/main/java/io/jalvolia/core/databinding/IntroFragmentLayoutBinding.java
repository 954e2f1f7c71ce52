/*
 * Gives typed access to an intro page layout: a ConstraintLayout root with a pager image, a text
 * container, title and description views and a guideline. The inflate overloads create the layout
 * and pass it to bind, which resolves the children by id in field order and throws a
 * NullPointerException naming the first missing one. introBackground is not looked up but is the
 * root itself, so it shares its object with getRoot.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;

public final class IntroFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout introBackground;

    @NonNull
    public final ImageView ivPager;

    @NonNull
    public final LinearLayoutCompat llText;

    @NonNull
    public final MaterialTextView title;

    private IntroFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView description, @NonNull Guideline guideline,
            @NonNull ConstraintLayout introBackground, @NonNull ImageView ivPager,
            @NonNull LinearLayoutCompat llText, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.guideline = guideline;
        this.introBackground = introBackground;
        this.ivPager = ivPager;
        this.llText = llText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the view handed to bind is the intro layout's
        // own root; attaching happens afterwards only when requested.
        View root = inflater.inflate(R.layout.intro_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for every failed lookup, so the error handling
        // after it is written once for all five searched children.
        missingId: {
            id = si.geni.mojgenisolar.R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The guideline is looked up like any other child view, so the layout must give it
            // this id or binding fails.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // introBackground is simply the root cast to ConstraintLayout, with no id lookup and
            // no null check.
            ConstraintLayout introBackground = (ConstraintLayout) rootView;

            id = si.geni.mojgenisolar.R.id.ivPager;
            ImageView ivPager = ViewBindings.findChildViewById(rootView, id);
            if (ivPager == null) {
                break missingId;
            }

            id = R.id.llText;
            LinearLayoutCompat llText = ViewBindings.findChildViewById(rootView, id);
            if (llText == null) {
                break missingId;
            }

            // The title's id comes from androidx.media.R, unlike the other ids here, so the
            // layout's title view must carry that same id.
            id = androidx.media.R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Only reached after all five lookups succeeded, so no field of the new binding is
            // null.
            return new IntroFragmentLayoutBinding((ConstraintLayout) rootView, description,
                    guideline, introBackground, ivPager, llText, title);
        }
        // getResourceName turns the stored id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
