/*
 * Writes SignInStart translation strings into the login button text and the hints of the two
 * text-input layouts. mapBindings fills an 11-slot array, slots 4 to 10 by view id through
 * sViewsWithIds, and the constructor casts slots 0 to 10 into the parent's fields. setTranslation
 * sets dirty bit 0x1 and requests a rebind; executeBindings takes and clears the flags under a
 * lock and applies the strings when bit 0x1 or the invalidate-all bit 0x2 is set, that is, under
 * mask 0x3.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

public class FragmentEmailAccountLoginBindingImpl extends FragmentEmailAccountLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to the slot the constructor reads; for example, R.id.userEmail
        // goes to slot 5, which becomes the userEmail field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onBoardingFragment, 4);
        sViewsWithIds.put(R.id.userEmail, 5);
        sViewsWithIds.put(R.id.accountHelp, 6);
        sViewsWithIds.put(R.id.userAccount, 7);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.show_help, 8);
        sViewsWithIds.put(R.id.link, 9);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.loadingSpinner, 10);
    }

    public FragmentEmailAccountLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 11 slots, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEmailAccountLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes the container field; a slot holding a different view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the tags that let mapBindings find these views, so those view tags are free
        // again.
        this.container.setTag(null);
        this.login.setTag(null);
        this.userAccountLayout.setTag(null);
        this.userEmailLayout.setTag(null);
        // setRootTag stores this binding on the root view, so that view can be matched back to
        // this binding.
        setRootTag(root);
        // The invalidate-all bit makes the first pass apply the strings even if setTranslation is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed; 0x2 alone matches the 0x3 mask, so the
                // button and both hints are refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, and false once executeBindings has zeroed the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setTranslation((io.jalvolia.eliqmodels.translation.SignInStart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock that executeBindings also takes, notifies
     * observers of property 28, then schedules a rebind.
     */
    public void setTranslation(@Nullable io.jalvolia.eliqmodels.translation.SignInStart Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setTranslation during this pass
        // sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; a null translation makes all three strings null, which then overwrite the
        // button text and both hints.
        io.jalvolia.eliqmodels.translation.SignInStart translation = mTranslation;
        java.lang.String bindingsTranslationAccount_number = null;
        java.lang.String bindingsTranslationEmail_address = null;
        java.lang.String bindingsTranslationSign_in = null;

        // After setTranslation the flags are 0x1, and 0x1 & 0x3 is non-zero; after invalidateAll
        // they are 0x2, which also matches.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read translation.account_number
                    bindingsTranslationAccount_number = (translation) == null ? null : translation.getAccount_number();
                    // read translation.email_address
                    bindingsTranslationEmail_address = (translation) == null ? null : translation.getEmail_address();
                    // read translation.sign_in
                    bindingsTranslationSign_in = (translation) == null ? null : translation.getSign_in();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // sign_in becomes the button text, while account_number and email_address go to the
            // hints of the account and email input layouts, not to the edit texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, bindingsTranslationSign_in);
            this.userAccountLayout.setHint(bindingsTranslationAccount_number);
            this.userEmailLayout.setHint(bindingsTranslationEmail_address);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
