/*
 * Shows the pay label from a MyBills object on a bill item's payment button. The constructor maps
 * the item's view tree into a 10-slot array, passes most slots to the superclass, binds slot 2 as
 * an included LineBinding when present and clears the tags of the views it binds. setBills, or
 * setVariable with id 3, stores the bills object, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock and
 * writes the pay string, or null, to the button.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.jalvolia.core.R;

public class ItemBillBindingImpl extends ItemBillBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here carry ids but no bound expression; slots 0 to 2 are absent because
        // they are the root, the payment button and the included line layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItem, 3);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.ivIcon, 4);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.tvTitle, 5);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.tvDate, 6);
        sViewsWithIds.put(R.id.ivDownload, 7);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.tvAmount, 8);
        sViewsWithIds.put(R.id.tvStatus, 9);
    }
    // views
    @Nullable
    private final io.jalvolia.core.databinding.LineBinding mboundView0;

    /**
     * All bits set at creation, so the binding counts as pending until the constructor's
     * invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot used (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, matching the onFieldChange that always
        // returns false; slot 0, the LinearLayoutCompat root, is among the views passed up.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.btnPayment.setTag(null);
        this.llDownload.setTag(null);
        // Slot 2 is wrapped in a LineBinding only if the mapped tree contains it; otherwise
        // mboundView0 stays null.
        this.mboundView0 = (bindings[2] != null) ? io.jalvolia.core.databinding.LineBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        // The initial pass runs even before bills are set, so the button text starts out cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, which is harmless because executeBindings
                // treats both bits the same through the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of bills, also used in notifyPropertyChanged; other ids return
        // false and leave this binding unchanged.
        if (3 == variableId) {
            setBills((io.jalvolia.eliqmodels.translation.MyBills) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBills(@Nullable io.jalvolia.eliqmodels.translation.MyBills Bills) {
        // The field is set before the dirty bit so the scheduled pass reads the new bills object.
        this.mBills = Bills;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock lets a setBills call made during the
            // pass raise a new bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String billsPay = null;
        // mBills is read once into a local, so the pay string comes from a single object even if
        // setBills runs concurrently.
        io.jalvolia.eliqmodels.translation.MyBills bills = mBills;

        // For example, after setBills the flags are 0x1, and 0x1 & 0x3 = 1, so the pay string is
        // read; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bills object leaves billsPay null, so the button's text is cleared
                // instead of keeping an earlier value.
                if (bills != null) {
                    // read bills.pay
                    billsPay = bills.getPay();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // btnPayment is the only view whose content this binding sets; the other item views
            // are only exposed through the superclass fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPayment, billsPay);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bills
        flag 1 (0x2L): null
    flag mapping end*/
}
