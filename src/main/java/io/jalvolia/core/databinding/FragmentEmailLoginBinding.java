/*
 * Gives typed access to the views of the email sign-in layout, plus a bindable SignInStart whose
 * strings become their texts. Callers get an instance from one of the static inflate or bind
 * methods, which pass the layout resource to the data binding library. The library then builds
 * FragmentEmailLoginBindingImpl, which implements setTranslation. After inflation a caller sets
 * the translation, and the view texts change on the next binding pass.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

public abstract class FragmentEmailLoginBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SpinKitView loadingSpinner;
    @NonNull
    public final MaterialButton login;
    @NonNull
    public final MaterialButton loginAccount;
    @NonNull
    public final FragmentContainerView onBoardingFragment;
    @NonNull
    public final MaterialTextView showHelp;
    @NonNull
    public final TextInputLayout userNameLayout;
    @NonNull
    public final TextInputEditText username;
    /**
     * Written only by the subclass's setTranslation and read during its binding pass. It stays
     * null until a translation is set.
     */
    @Bindable
    protected SignInStart mTranslation;

    /**
     * The subclass supplies each view after mapping the inflated layout. _localFieldCount is how
     * many observable fields the binding tracks, and it is 0 here.
     */
    protected FragmentEmailLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout container, SpinKitView loadingSpinner,
        MaterialButton login, MaterialButton loginAccount, FragmentContainerView onBoardingFragment,
        MaterialTextView showHelp, TextInputLayout userNameLayout, TextInputEditText username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingSpinner = loadingSpinner;
        this.login = login;
        this.loginAccount = loginAccount;
        this.onBoardingFragment = onBoardingFragment;
        this.showHelp = showHelp;
        this.userNameLayout = userNameLayout;
        this.username = username;
    }

    /**
     * The implementation stores the value, marks the translation dirty and schedules a rebind, so
     * view texts change later rather than inside this call.
     */
    public abstract void setTranslation(@Nullable SignInStart translation);

    /**
     * Returns whatever was last set, including null. It never reads the strings back from the
     * views.
     */
    @Nullable
    public SignInStart getTranslation() {
        return mTranslation;
    }

    @NonNull
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_email_login under root as attachToRoot directs and returns
        // the binding created for that view tree.
        return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent, so the root view is never attached. The caller must add getRoot() to
        // a container itself.
        return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, null, false, component);
    }

    public static FragmentEmailLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_email_login. A view from another
        // layout fails here.
        return (FragmentEmailLoginBinding)bind(component, view, R.layout.fragment_email_login);
    }
}
