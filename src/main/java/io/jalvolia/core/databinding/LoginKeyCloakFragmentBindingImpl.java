/*
 * Keeps the login button's text in step with a SignInStart translation object for the login
 * fragment layout. setTranslation, called directly or through setVariable, stores the object, sets
 * a dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits under
 * the same lock and copies the sign-in string onto the login button. The constructor calls
 * invalidateAll to force the first pass, so the button text is set even before any translation
 * arrives.
 */
package io.jalvolia.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

public class LoginKeyCloakFragmentBindingImpl extends LoginKeyCloakFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to their slot in the bindings array;
     * mapBindings fills five slots, while slots 0 and 1 (container and login) are located through
     * their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llLogo, 2);
        sViewsWithIds.put(R.id.onBoardingFragment, 3);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.loadingSpinner, 4);
    }

    public LoginKeyCloakFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the slot count, indexes 0 to 4, which the casts in the private constructor rely
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginKeyCloakFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (SpinKitView) bindings[4]
            , (MaterialButton) bindings[1]
            , (FragmentContainerView) bindings[3]
            );
        // The tags on container and login served only as markers for mapBindings, so they are
        // cleared once the views are captured.
        this.container.setTag(null);
        this.login.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to its
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, the full-rebind flag, so the next
                // executeBindings refreshes every expression no matter which variable changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, because the layout has no included bindings
        // (sIncludes is null).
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
            // Only variable id 28 is accepted; any other id returns false so the caller knows it
            // went unused, and a value for 28 that is not a SignInStart throws ClassCastException
            // at the cast.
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
            // ORs in bit 0x1 so a pending full-rebind bit is kept rather than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tranlationSignIn = null;
        io.jalvolia.eliqmodels.translation.SignInStart translation = mTranslation;

        // Mask 0x3 covers both bits: right after construction the flags are 0x2, so this runs with
        // no translation and the button text becomes null; after setTranslation they are 0x1 and
        // getSign_in supplies the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (translation != null) {
                    // read translation.signIn
                    tranlationSignIn = translation.getSign_in();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null string here clears the button text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, tranlationSignIn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): null
    flag mapping end*/
}
