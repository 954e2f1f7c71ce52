/*
 * Binds a subheader layout that holds totals views and an energy/cost button toggle group under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which resolves five children
 * by id in a fixed order; the first one it cannot find aborts the binding with a
 * NullPointerException carrying that view's resource name. On success every public field is
 * non-null and getRoot returns the ConstraintLayout itself.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import io.jalvolia.core.R;
import io.jalvolia.core.ui_components.TotalConsumptionView;
import io.jalvolia.core.ui_components.TotalsView;

public final class InsightsSubheaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TotalsView allTotals;

    @NonNull
    public final MaterialButton btnCost;

    @NonNull
    public final MaterialButton btnEnergy;

    @NonNull
    public final TotalConsumptionView consumptionTotal;

    @NonNull
    public final MaterialButtonToggleGroup toggle;

    private InsightsSubheaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TotalsView allTotals, @NonNull MaterialButton btnCost,
            @NonNull MaterialButton btnEnergy, @NonNull TotalConsumptionView consumptionTotal,
            @NonNull MaterialButtonToggleGroup toggle) {
        this.rootView = rootView;
        this.allTotals = allTotals;
        this.btnCost = btnCost;
        this.btnEnergy = btnEnergy;
        this.consumptionTotal = consumptionTotal;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsightsSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsightsSubheaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so bind sees the subheader root; the manual
        // addView afterwards attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.insights_subheader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InsightsSubheaderBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a break from any step leaves id naming the
        // view that was not found.
        missingId: {
            id = si.geni.mojgenisolar.R.id.allTotals;
            TotalsView allTotals = ViewBindings.findChildViewById(rootView, id);
            if (allTotals == null) {
                break missingId;
            }

            // The two button ids come from io.jalvolia.core.R, while the totals views and the
            // toggle group use si.geni.mojgenisolar.R.
            id = R.id.btnCost;
            MaterialButton btnCost = ViewBindings.findChildViewById(rootView, id);
            if (btnCost == null) {
                break missingId;
            }

            id = R.id.btnEnergy;
            MaterialButton btnEnergy = ViewBindings.findChildViewById(rootView, id);
            if (btnEnergy == null) {
                break missingId;
            }

            // findChildViewById returns the child cast to the declared type, so a child with this
            // id but a different class would fail with a cast error rather than this null check.
            id = si.geni.mojgenisolar.R.id.consumptionTotal;
            TotalConsumptionView consumptionTotal = ViewBindings.findChildViewById(rootView, id);
            if (consumptionTotal == null) {
                break missingId;
            }

            id = si.geni.mojgenisolar.R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The root cast assumes the subheader layout's top view is a ConstraintLayout.
            return new InsightsSubheaderBinding((ConstraintLayout) rootView, allTotals, btnCost,
                    btnEnergy, consumptionTotal, toggle);
        }
        // The resource name of the first missing id is built into the exception, giving errors
        // such as a missing btnEnergy a readable name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
