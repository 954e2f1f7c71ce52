/*
 * Entry login screen that chooses and hosts one login fragment according to the configured screen
 * type. The view model, built lazily by getViewModel, supplies the stored login status, the screen
 * type and an optional custom message. If the stored status is already LoggedIn, onCreate starts
 * the main tab screen and clears the login task. After that the layout is set, the login fragment
 * is added on a first launch, and the custom message becomes an underlined link that opens an info
 * dialog.
 */
package io.jalvolia.core.login.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.appstructure.domain.usecase.GetLoginScreenTypeUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.login.model.CustomMessageUi
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.ui.email.LoginEmailFragment
import io.jalvolia.core.login.ui.email_account.LoginEmailAccountFragment
import io.jalvolia.core.login.ui.keycloak.LoginKeyCloakFragment
import io.jalvolia.core.login.ui.sign_up.LoginSignupLinkFragment
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.dep.LoginScreenType
import io.jalvolia.eliqmodels.screens.Screen

class LoginActivity : BaseActivity() {

    override val screen = Screen.LOGIN_ACTIVITY
    private val loginViewModel : WelcomeViewModel by lazy {
        getViewModel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status is read before any layout is inflated. This first access also builds the view
        // model through the lazy property.
        if (loginViewModel.userLoggedInStatus() is UserLoggedInStatus.LoggedIn) {
            navigateToMainScreen()
        }
        setContentView(R.layout.login_view)
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) setLoginFragment(loginViewModel.loginScreenType)
        setCustomMessage(loginViewModel.customMessage)
    }

    private fun setLoginFragment(loginScreenType: LoginScreenType){
        // Used as an expression, this when must cover every LoginScreenType value, so a new value
        // will not compile until it gets a fragment here.
        val loginFragment: BaseFragment = when (loginScreenType){
            LoginScreenType.LOGIN_EMAIL -> LoginEmailFragment()
            LoginScreenType.LOGIN_EMAIL_ACCOUNT -> LoginEmailAccountFragment()
            LoginScreenType.LOGIN_KEYCLOAK_WEB -> LoginKeyCloakFragment()
            LoginScreenType.LOGIN_EMAIL_SIGNUP_LINK -> LoginSignupLinkFragment()
        }

        supportFragmentManager
            .beginTransaction()
            .add(R.id.loginFragmentContainer, loginFragment)
            .commit()
    }

    private fun setCustomMessage(message: CustomMessageUi) {
        // NoMessage hides the view. Message fills it in. Any other CustomMessageUi value leaves
        // the view as laid out.
        if (message == CustomMessageUi.NoMessage) findViewById<MaterialTextView>(R.id.custom_message)?.visibility = View.GONE
        else if (message is CustomMessageUi.Message) {
            findViewById<MaterialTextView>(R.id.custom_message)?.text = message.entryText
            // Adding the underline flag with OR keeps any paint flags the layout already set.
            findViewById<MaterialTextView>(R.id.custom_message)?.paintFlags =
                findViewById<MaterialTextView>(R.id.custom_message)?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG)
                    ?: Paint.UNDERLINE_TEXT_FLAG
            findViewById<MaterialTextView>(R.id.custom_message)?.setOnClickListener {
                DialogFactory.buildInfoDialog(
                    this,
                    DialogFactory.Type.NONE,
                    message.title,
                    message.description,
                    message.url,
                    message.ok
                ).show()
            }
        }
    }

    private fun navigateToMainScreen() {
        val intent = Intent(this, TabBarActivity::class.java)
        // finishAffinity below removes this activity and the ones under it in the task, so Back
        // from the main screen does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Both use cases read the app structure repository. They supply the screen type and the
     * custom-message decision that onCreate reads.
     */
    private fun getViewModel() : WelcomeViewModel {
        return ViewModelProvider(this, WelcomeViewModelFactory(
            RepositoryFactory.getLoginRepository(this),
            RepositoryFactory.getTokenRepository(this),
            RepositoryFactory.getTranslationRepository(this),
            ShouldShowCustomMessageUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
            GetLoginScreenTypeUseCaseImpl(RepositoryFactory.getAppStructureRepository())
        ))[WelcomeViewModel::class.java]
    }
}
