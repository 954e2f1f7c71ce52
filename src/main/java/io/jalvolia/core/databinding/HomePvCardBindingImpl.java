/*
 * Shows a translation object's strings on a home PV card layout. The constructor maps the inflated
 * view tree into a 28-slot array, passes most slots to the superclass, keeps six as private fields
 * and clears their tags. setTranslation, or setVariable with id 28, stores the translation, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the dirty flags under the object lock, reads four strings from the translation
 * (all null when it is null) and writes them to six text views.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import si.geni.mojgenisolar.R;

public class HomePvCardBindingImpl extends HomePvCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array for views that carry an id but no bound
        // expression; slots 0 to 7 and 9 are absent here and are the views the constructor clears
        // tags on or binds as included layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is wrapped with LayoutProgressBarBinding.bind in the constructor only when
        // mapping actually found a view there.
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.llDay, 10);
        sViewsWithIds.put(R.id.tvDay, 11);
        sViewsWithIds.put(io.jalvolia.core.R.id.llDayConsumption, 12);
        sViewsWithIds.put(R.id.tvDayConsumption, 13);
        sViewsWithIds.put(io.jalvolia.core.R.id.llDayProduction, 14);
        sViewsWithIds.put(R.id.tvDayProduction, 15);
        sViewsWithIds.put(R.id.llMonth, 16);
        sViewsWithIds.put(R.id.tvMonth, 17);
        sViewsWithIds.put(io.jalvolia.core.R.id.llMonthConsumption, 18);
        sViewsWithIds.put(R.id.tvMonthConsumption, 19);
        sViewsWithIds.put(R.id.llConsumptionTrend, 20);
        sViewsWithIds.put(R.id.ivConsumptionTrend, 21);
        sViewsWithIds.put(R.id.tvConsumptionPercent, 22);
        sViewsWithIds.put(io.jalvolia.core.R.id.llMonthProduction, 23);
        sViewsWithIds.put(R.id.tvMonthProduction, 24);
        sViewsWithIds.put(R.id.llProductionTrend, 25);
        sViewsWithIds.put(R.id.ivProductionTrend, 26);
        sViewsWithIds.put(R.id.tvProductionPercent, 27);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Nullable because slot 9 may be empty after mapping, in which case no LineBinding is created.
     */
    @Nullable
    private final io.jalvolia.core.databinding.LineBinding mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;

    /**
     * Starting at -1L sets every bit, so the binding reports pending work even before the
     * constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    public HomePvCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, one more than the highest slot used (27).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HomePvCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle; the casts must follow the superclass constructor's parameter order and the
        // slot numbers in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (bindings[8] != null) ? io.jalvolia.core.databinding.LayoutProgressBarBinding.bind((View) bindings[8]) : null
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[13]
            , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[19]
            , (io.jalvolia.core.ui_components.LargeRegularTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            );
        // Clearing the tags removes the layout tags that mapBindings used to locate these views,
        // leaving the tag free for other uses.
        this.btnInsights.setTag(null);
        this.llDataView.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // The included line layout is bound only if its root view was found in slot 9.
        this.mboundView1 = (bindings[9] != null) ? io.jalvolia.core.databinding.LineBinding.bind((View) bindings[9]) : null;
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNoData.setTag(null);
        // Attaches this binding to the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass so the text views are filled even before any
        // translation is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending 0x1 with 0x2; nothing is lost
                // because executeBindings tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id of the translation, the same id passed to notifyPropertyChanged;
        // any other id returns false so the caller learns this layout has no such variable.
        if (28 == variableId) {
            setTranslation((io.jalvolia.eliqmodels.translation.HomePVCardTranslation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranslation(@Nullable io.jalvolia.eliqmodels.translation.HomePVCardTranslation Translation) {
        // The field is written before the dirty bit is raised, so the pass triggered by
        // requestRebind reads the new value.
        this.mTranslation = Translation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // Several setter calls before the pass runs collapse into one rebind, since they only OR
        // the same bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during this pass
            // sets fresh bits and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translationView_insight = null;
        java.lang.String translationNo_data = null;
        // mTranslation is read once into a local, so all four strings come from the same object
        // even if the setter runs concurrently.
        io.jalvolia.eliqmodels.translation.HomePVCardTranslation translation = mTranslation;
        java.lang.String translationConsumption = null;
        java.lang.String translationProduction = null;

        // Either bit triggers the reads: after the constructor the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the views are bound even though no translation has been set.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null translation all four strings stay null, so the text views are
                // cleared rather than keeping older text.
                if (translation != null) {
                    // read translation.view_insight
                    translationView_insight = translation.getView_insight();
                    // read translation.no_data
                    translationNo_data = translation.getNo_data();
                    // read translation.consumption
                    translationConsumption = translation.getConsumption();
                    // read translation.production
                    translationProduction = translation.getProduction();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnInsights, translationView_insight);
            // The consumption string goes to both view 2 and view 4, and the production string to
            // both view 3 and view 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translationConsumption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translationProduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translationConsumption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, translationProduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoData, translationNo_data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): null
    flag mapping end*/
}
