/*
 * Shows the screen telling the user to check their inbox after a login link was sent, using the
 * extras set by emailVerificationIntent. onCreate first builds the layout through initView, where
 * the first read of loginViewModel creates the view model, then observes the credential verifier
 * chosen from the "type" extra. The "email" extra is required. The other extras are only forwarded
 * to the contact-support screen, where missing ones become empty strings. The email button opens
 * an installed mail app, and a missing mail app shows a toast.
 */
package io.jalvolia.core.login.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityEmailVerificationBindingImpl
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen

class EmailVerificationActivity : BaseActivity() {

    override val screen = Screen.LOGIN

    private val loginViewModel: LoginViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // The verifier is picked from the "type" extra through LoginType.fromRemote and observed
        // with this activity passed in. This runs after initView, so the content view is already
        // set.
        loginViewModel.getCredentialVerifier(LoginType.fromRemote(
            intent.getStringExtra("type")
        )).observeUserLoggedInStatus(this)
    }

    private fun initView() {
        // A missing "email" extra fails fast here with an exception.
        // navigateToContactSupportActivity passes an empty string instead.
        val email = intent.getStringExtra("email")
            ?: throw IllegalArgumentException("No email provided for EmailVerificationActivity")
        // Non-breaking hyphens keep the address on a single line
        val emailTemp = email.replace("-", "\u2011")
        DataBindingUtil.setContentView<ActivityEmailVerificationBindingImpl>(this,
            R.layout.activity_email_verification
        ).apply {
            // The placeholder is filled in on a copy, so the view model's shared translations keep
            // "{{email}}" for any later read. The address is put on its own line in bold through
            // the HTML break and bold tags.
            magicLink = loginViewModel.translations.sign_in_verify_magic_link.copy().also {
                it.please_open_email_inbox = it.please_open_email_inbox.replace("{{email}}", "<br><b>$emailTemp</b>")
            }
        }
        hideNotificationIcon()
        setBackArrow()
        title = ""
        lifecycle.addObserver(OpenTicketsObserver(this))
        findViewById<MaterialButton>(R.id.contactSupport).setOnClickListener { navigateToContactSupportActivity() }
        findViewById<MaterialButton>(R.id.btnEmailApp).setOnClickListener { launchEmailChooser() }
    }

    private fun launchEmailChooser() {
        // Builds a selector for the main entry of any app in the email category, which opens the
        // mail app itself rather than a compose screen.
        val emailIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(Intent.createChooser(emailIntent, "Email"))
        } catch (e: ActivityNotFoundException) {
            // With no matching app the exception's own message is shown, and the activity stays
            // open.
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToContactSupportActivity() {
        val type = intent.getStringExtra("type") ?: ""
        val email = intent.getStringExtra("email") ?: ""
        val loginEmail = intent.getStringExtra("login_email") ?: ""
        val loginAccount = intent.getStringExtra("login_account") ?: ""

        startActivity(
            ContactSupportActivity.newIntent(
                this,
                type,
                email,
                loginEmail,
                loginAccount
            )
        )
    }

    /**
     * The provider scopes the instance to this activity, so it survives configuration changes. It
     * is only called through the lazy loginViewModel property.
     */
    private fun getViewModel(): LoginViewModel {
        return ViewModelProvider(
            this,
            LoginViewModelFactory(
                RepositoryFactory.getLoginRepository(this),
                RepositoryFactory.getTokenRepository(this),
                analyticsRepository,
                RepositoryFactory.getNotificationsRepository(this),
                RepositoryFactory.getHomeProfileRepository(this),
                RepositoryFactory.getTranslationRepository(this),
                GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                packageName
            )
        )[LoginViewModel::class.java]
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}

/**
 * The extras that EmailVerificationActivity and its contact-support link read.
 */
fun emailVerificationIntent(
    context: Context,
    type: String,
    email: String,
    loginEmail: String,
    loginAccount: String
): Intent = Intent(context, EmailVerificationActivity::class.java)
    .putExtra("type", type)
    .putExtra("email", email)
    .putExtra("login_email", loginEmail)
    .putExtra("login_account", loginAccount)
