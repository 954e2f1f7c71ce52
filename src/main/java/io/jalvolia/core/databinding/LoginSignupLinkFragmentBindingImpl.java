/*
 * Keeps the text of both the login and sign-up buttons in step with a single SignInStart
 * translation object. setTranslation, or setVariable with id 28, stores the object, sets dirty bit
 * 0x1 and requests a rebind. executeBindings atomically takes and clears the pending bits, then
 * reads both strings from the translation and writes them to the two buttons together. Calling
 * invalidateAll from the constructor ensures the first pass runs even if no translation is ever
 * set.
 */
package io.jalvolia.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

public class LoginSignupLinkFragmentBindingImpl extends LoginSignupLinkFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the fragment container and spinner are listed by id, at slots 3 and 4; slots 0, 1 and 2
     * (container, login, signUp) are found through layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onBoardingFragment, 3);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.loadingSpinner, 4);
    }

    public LoginSignupLinkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 5 must cover the highest index used in the private constructor, which is
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginSignupLinkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (SpinKitView) bindings[4]
            , (MaterialButton) bindings[1]
            , (FragmentContainerView) bindings[3]
            , (MaterialButton) bindings[2]
            );
        this.container.setTag(null);
        this.login.setTag(null);
        // Clearing the marker tags on all three tagged views keeps them free for other uses once
        // they are bound.
        this.signUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, overwriting any earlier bits so both button texts are
                // refreshed on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 28 is the only one handled; for any other id the method returns false
            // without changing state.
            if (28 == variableId) {
                setTranslation((SignInStart) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTranslation(@Nullable SignInStart Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            // OR keeps the full-rebind bit if it is still pending from construction.
            mDirtyFlags |= 0x1L;
        }
        // The property id announced matches the one setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no tracked field change ever requests a rebind; only the setters
        // do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with the one in setTranslation, so a flag set concurrently lands either
        // in this pass or in the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tranlationSignUp = null;
        java.lang.String tranlationSignIn = null;
        io.jalvolia.eliqmodels.translation.SignInStart translation = mTranslation;

        // Both button strings come from one translation, so both are guarded by the same 0x3 mask;
        // e.g. flags 0x1 after setTranslation select this branch, and a null translation leaves
        // both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (translation != null) {
                    // read translation.signUp
                    tranlationSignUp = translation.getSign_up();
                    // read translation.signIn
                    tranlationSignIn = translation.getSign_in();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons are updated together, so neither can show text from a different
            // translation than the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, tranlationSignIn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUp, tranlationSignUp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): null
    flag mapping end*/
}
