/*
 * Runs the email login screen: tapping login sends the typed email to LoginViewModel as an EMAIL
 * login, and the view model's LiveData drives the field error and the loading spinner. The logo
 * drawable is looked up by the name in the app structure's email login screen block. The email
 * credential verifier then watches login status and verification with this activity as lifecycle
 * owner. The view model is created lazily through ViewModelProvider, so a recreated activity gets
 * the same instance back.
 */
package io.jalvolia.core.login.ui.sign_up

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityLoginMagicLinkBinding
import io.jalvolia.core.login.model.InputFormState
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.ui.LoginViewModel
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.dep.LoginEmailScreen
import io.jalvolia.eliqmodels.screens.Screen

class LoginMagicLinkActivity : BaseActivity() {

    override val screen: Screen = Screen.LOGIN
    /**
     * Lazy, so the view model is first built while setting the translation in onCreate, once the
     * activity can supply a context.
     */
    private val loginViewModel: LoginViewModel by lazy { getViewModel(this) }
    /**
     * Read only when the logo is set in onCreate.
     */
    private val itemBlock: LoginEmailScreen by lazy { createItemBlock() }

    private lateinit var binding: ActivityLoginMagicLinkBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginMagicLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBackArrow()
        // Binding texts come from the view model's translations.
        binding.setTranslation(loginViewModel.translations.sign_in_start)

        // The username text is read at tap time, so each tap sends the current input.
        binding.login.setOnClickListener { loginViewModel.loginUser(binding.username.text.toString(), LoginType.EMAIL) }
        // getIdentifier looks the drawable up by name at runtime and returns 0 when none matches;
        // a background resource of 0 leaves the logo with no background.
        binding.logo.setBackgroundResource(
                resources.getIdentifier(
                        itemBlock.icon,
                        "drawable",
                        packageName
                )
        )
        // An Error state shows its message under the username field; any other state switches the
        // error display off and clears the message.
        loginViewModel.inputFormState.observe(this) {
            when (it) {
                is InputFormState.Error -> binding.userNameLayout.error = it.errorMessage
                else -> {
                    binding.userNameLayout.isErrorEnabled = false
                    binding.userNameLayout.error = null
                }
            }
        }

        setHelpText()

        // The spinner is found by id in the inflated layout; each emitted Boolean sets its
        // visibility.
        loginViewModel.loadingVisibility.observe(this) {
            findViewById<SpinKitView>(R.id.loadingSpinner).visibleIf(it)
        }
        lifecycle.addObserver(OpenTicketsObserver(this))


        // Both observers take this activity as owner, so they follow its lifecycle.
        val emailVerifier = loginViewModel.getCredentialVerifier(LoginType.EMAIL)
        emailVerifier.observeUserLoggedInStatus(this)
        emailVerifier.observeVerification(this)
    }

    /**
     * The entry text and dialog texts come from translations, while mail and phone come from
     * string resources.
     */
    private fun setHelpText() {
        val loginHelp = loginViewModel.translations.login_help

        findViewById<MaterialTextView>(R.id.show_help).text = loginHelp.entry_text

        findViewById<MaterialTextView>(R.id.show_help).setOnClickListener {
            // A new dialog is built on every tap.
            DialogFactory.buildHelpDialog(
                    this,
                    loginHelp.title,
                    loginHelp.description,
                    getString(R.string.mail),
                    getString(R.string.phone),
                    loginHelp.additional_info,
                    loginViewModel.translations.common.ok
            ).show()
        }
    }

    /**
     * The factory receives all repositories, but ViewModelProvider only calls it when this
     * activity has no LoginViewModel yet.
     */
    private fun getViewModel(context: Context): LoginViewModel {
        val loginRepository = RepositoryFactory.getLoginRepository(context)
        val analyticsRepository = this.analyticsRepository
        val notificationsRepo =
            RepositoryFactory.getNotificationsRepository(context)
        val homeProfileRepo = RepositoryFactory.getHomeProfileRepository(context)
        val translationRepo = RepositoryFactory.getTranslationRepository(context)
        return ViewModelProvider(
                this,
                LoginViewModelFactory(
                        loginRepository,
                        RepositoryFactory.getTokenRepository(this),
                        analyticsRepository,
                        notificationsRepo,
                        homeProfileRepo,
                        translationRepo,
                        GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                        context.packageName
                )
        ).get(LoginViewModel::class.java)
    }

    private fun createItemBlock(): LoginEmailScreen =
        RepositoryFactory.getAppStructureRepository().loginEmailScreen
}
