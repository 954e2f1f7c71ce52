/*
 * Shows the account-number login screen, which inflates a data-bound layout and wires the username
 * field, spinner and login button to a LoginViewModel. The view model is created lazily through
 * ViewModelProvider with a LoginViewModelFactory built from RepositoryFactory repositories. It is
 * first built when initView reads its translations. After the view exists, onCreate registers an
 * OpenTicketsObserver and lets the ACCOUNT_NUMBER credential verifier observe verification and
 * logged-in status against this activity. The callbacks look views up with findViewById, so
 * initView must set the content view before any of them run.
 */
package io.jalvolia.core.login.ui.email

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityLoginAccountBinding
import io.jalvolia.core.login.model.InputFormState
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.ui.LoginViewModel
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen

class LoginAccountActivity : BaseActivity() {
    override val screen = Screen.LOGIN

    /**
     * Lazy, so ViewModelProvider is only asked once the activity is created. The first access
     * happens inside initView, when the sign-in translation is bound.
     */
    private val loginViewModel: LoginViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        lifecycle.addObserver(OpenTicketsObserver(this))

        loginViewModel.getCredentialVerifier(LoginType.ACCOUNT_NUMBER).let {
            it.observeVerification(this)
            it.observeUserLoggedInStatus(this)
        }
    }

    private fun initView() {
        DataBindingUtil.setContentView<ActivityLoginAccountBinding>(this, R.layout.activity_login_account).apply {
            signIn = loginViewModel.translations.sign_in_start
        }
        setBackArrow()
        hideNotificationIcon()
        // Only an Error state writes a message to the username field. Other states leave whatever
        // error text is already shown.
        loginViewModel.inputFormState.observe(this, {
            when (it) {
                is InputFormState.Error -> {
                    findViewById<TextInputEditText>(R.id.username).error = it.errorMessage
                }
                else -> {}
            }
        })

        loginViewModel.loadingVisibility.observe(this, { showLoading ->
            findViewById<SpinKitView>(R.id.loadingSpinner).visibleIf(showLoading)
        })

        findViewById<MaterialButton>(R.id.login).setOnClickListener {
            // Sends the field text unchanged with ACCOUNT_NUMBER, the same LoginType whose
            // verifier is observed in onCreate.
            loginViewModel.loginUser(findViewById<TextInputEditText>(R.id.username).text.toString(), LoginType.ACCOUNT_NUMBER)
        }
    }

    private fun getViewModel(): LoginViewModel {
        // ViewModelProvider(this) scopes the view model to this activity. The factory gets the
        // package name and the analytics repository from BaseActivity along with the
        // RepositoryFactory instances.
        return ViewModelProvider(
                this,
                LoginViewModelFactory(RepositoryFactory.getLoginRepository(this),
                        RepositoryFactory.getTokenRepository(this),
                        analyticsRepository,
                        RepositoryFactory.getNotificationsRepository(this),
                        RepositoryFactory.getHomeProfileRepository(this),
                        RepositoryFactory.getTranslationRepository(this),
                        GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                        packageName)
        ).get(LoginViewModel::class.java)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs the slide animations after the base class has done its own back handling.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }
}
