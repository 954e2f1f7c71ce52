/*
 * Concrete data binding for the sign-up verification layout, which declares no variables or
 * observable fields. The static table maps three view ids to array slots, and mapBindings fills a
 * five-slot array from the root. The constructor passes slots 2 to 4 to the parent class and keeps
 * slots 0 and 1 itself. A single dirty-flag word tracks whether a rebind is pending: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalvolia.core.R;

public class ActivitySignUpVerificationBindingImpl extends ActivitySignUpVerificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array from mapBindings. Slots 0 and 1 are absent from this table,
        // so they are not found by these ids.
        sViewsWithIds.put(R.id.llWebView, 2);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.progressBarWeb, 3);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.webView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final io.jalvolia.core.databinding.TopbarSimpleBinding mboundView1;

    public ActivitySignUpVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Slot 1 is the included simple top bar; it is bound only if mapping found it, so this
        // field may be null.
        this.mboundView1 = (bindings[1] != null) ? io.jalvolia.core.databinding.TopbarSimpleBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the container's tag once mapping has read the views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; running only clears the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
