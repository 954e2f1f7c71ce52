/*
 * Connects the email sign-in views to a SignInStart translation. At construction the layout's
 * views are mapped into an eight-slot array and handed to the base class. setTranslation stores
 * the value, sets a dirty bit and asks for a rebind. executeBindings later reads three strings
 * from the translation and writes them to the two buttons and the username layout hint. All
 * pending work is tracked in mDirtyFlags, guarded by the object's lock.
 */
package io.jalvolia.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.R;

public class FragmentEmailLoginBindingImpl extends FragmentEmailLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots 4 to 7 in the bindings array. Slots 0 to 3 hold views located
     * by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onBoardingFragment, 4);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.username, 5);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.show_help, 6);
        sViewsWithIds.put(si.geni.mojgenisolar.R.id.loadingSpinner, 7);
    }

    public FragmentEmailLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 3 for tagged views and 4 to 7 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEmailLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the mapping. For example, slot 1 is the TextInputLayout and
        // slot 5 is the edit text inside it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // These four views were found by their binding tags. Clearing the tags leaves them free
        // for other uses once mapping is done.
        this.container.setTag(null);
        this.login.setTag(null);
        this.loginAccount.setTag(null);
        this.userNameLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no translation is ever set. That pass writes null texts and
        // a null hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it drops any earlier bits. 0x2 alone
                // is enough because executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, from a setter or from invalidateAll, means a pass is still owed.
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
        // 28 is the id this class uses for the translation variable, matching the one passed to
        // notifyPropertyChanged below. Any other id returns false and leaves the state unchanged.
        if (28 == variableId) {
            setTranslation((io.jalvolia.eliqmodels.translation.SignInStart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranslation(@Nullable io.jalvolia.eliqmodels.translation.SignInStart Translation) {
        this.mTranslation = Translation;
        synchronized(this) {
            // ORs in the bit so a pending 0x2 from invalidateAll survives. Right after
            // construction the flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // The field is assigned before the rebind is requested, so the scheduled pass reads the
        // new value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the pass sets
        // a new bit and gets another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translationEmail_address = null;
        io.jalvolia.eliqmodels.translation.SignInStart translation = mTranslation;
        java.lang.String translationSign_in = null;
        java.lang.String translationSign_with_account_number = null;

        // Either bit triggers the read. Flags of 0x1, 0x2 or 0x3 all pass, and 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null translation leaves all three strings null, which clears the button texts
                // and the hint below.
                if (translation != null) {
                    // read translation.email_address
                    translationEmail_address = translation.getEmail_address();
                    // read translation.sign_in
                    translationSign_in = translation.getSign_in();
                    // read translation.sign_with_account_number
                    translationSign_with_account_number = translation.getSign_with_account_number();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, translationSign_in);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginAccount, translationSign_with_account_number);
            this.userNameLayout.setHint(translationEmail_address);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translation
        flag 1 (0x2L): null
    flag mapping end*/
}
