/*
 * Declares the data-binding contract for the fragment_email_account_login layout: final references
 * to the login form's views and a bindable SignInStart translation variable. The inflate and bind
 * overloads either use DataBindingUtil.getDefaultComponent() or take a component, and each ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_email_account_login. A
 * subclass supplies the resolved views through the constructor and implements setTranslation,
 * which controls when the button text and input hints are refreshed.
 */
package io.jalvolia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import io.jalvolia.core.R;
import io.jalvolia.eliqmodels.translation.SignInStart;

public abstract class FragmentEmailAccountLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountHelp;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView link;

    @NonNull
    public final SpinKitView loadingSpinner;

    @NonNull
    public final MaterialButton login;

    @NonNull
    public final FragmentContainerView onBoardingFragment;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView showHelp;

    /**
     * Each edit text has its own TextInputLayout field, and the hints shown to the user are set on
     * the layout, not on the edit text.
     */
    @NonNull
    public final TextInputEditText userAccount;

    @NonNull
    public final TextInputLayout userAccountLayout;

    @NonNull
    public final TextInputEditText userEmail;

    @NonNull
    public final TextInputLayout userEmailLayout;

    /**
     * Backing value for getTranslation; it holds the last SignInStart stored by setTranslation,
     * possibly null.
     */
    @Bindable
    protected SignInStart mTranslation;

    /**
     * Views arrive already resolved and cast by the subclass, in this parameter order;
     * _localFieldCount is the number of observable fields the base class tracks, and the subclass
     * passes 0.
     */
    protected FragmentEmailAccountLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView accountHelp, ConstraintLayout container, TextView link,
        SpinKitView loadingSpinner, MaterialButton login, FragmentContainerView onBoardingFragment,
        com.google.android.material.textview.MaterialTextView showHelp,
        TextInputEditText userAccount, TextInputLayout userAccountLayout,
        TextInputEditText userEmail, TextInputLayout userEmailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountHelp = accountHelp;
        this.container = container;
        this.link = link;
        this.loadingSpinner = loadingSpinner;
        this.login = login;
        this.onBoardingFragment = onBoardingFragment;
        this.showHelp = showHelp;
        this.userAccount = userAccount;
        this.userAccountLayout = userAccountLayout;
        this.userEmail = userEmail;
        this.userEmailLayout = userEmailLayout;
    }

    /**
     * The implementation decides whether storing the value marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setTranslation(@Nullable SignInStart translation);

    @Nullable
    public SignInStart getTranslation() {
        return mTranslation;
    }

    @NonNull
    public static FragmentEmailAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation goes through inflateInternal with this layout's id; root may be null, and
        // attachToRoot controls whether the view is added to it.
        return ViewDataBinding.<FragmentEmailAccountLoginBinding>inflateInternal(inflater, R.layout.fragment_email_account_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEmailAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the view is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentEmailAccountLoginBinding>inflateInternal(inflater, R.layout.fragment_email_account_login, null, false, component);
    }

    public static FragmentEmailAccountLoginBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated fragment_email_account_login layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmailAccountLoginBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the base bind returning the binding registered for this layout id.
        return (FragmentEmailAccountLoginBinding)bind(component, view, R.layout.fragment_email_account_login);
    }
}
