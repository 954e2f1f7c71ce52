/*
 * Hosts the web login. It reads the login URL from its intent, has KeyCloakWebController prepare
 * the WebView and load the URL, and installs a WebViewClient that replaces the web view with a
 * description and loading indicator once a navigation reaches the OAuth response path. It also
 * registers OpenTicketsObserver on its lifecycle and has the view model's credential verifier
 * observe the logged-in status. keycloakVerificationIntent builds the intent that carries the
 * required URL extra under the key openWeb reads.
 */
package io.jalvolia.core.login.ui.keycloak

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCaseImpl
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityLoginKeyCloakVerificationBinding
import io.jalvolia.core.login.ui.LoginViewModelFactory
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.SignInStart

class LoginKeyCloakVerificationActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginKeyCloakVerificationBinding

    override val screen: Screen = Screen.LOGIN

    private val loginViewModel: LoginKeyCloakViewModel by lazy { getViewModel(this) }
    private val signInTranslation: SignInStart by lazy { translation.sign_in_start }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginKeyCloakVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.translation = signInTranslation
        hideNotificationIcon()
        setBackArrow()
        // Sets up the WebView before the observers are registered, and the first access to
        // loginViewModel comes after it.
        openWeb()
        val openTicketsObserver = OpenTicketsObserver(this)
        lifecycle.addObserver(openTicketsObserver)

        loginViewModel.credentialVerifier.observeUserLoggedInStatus(this)
    }

    private fun openWeb() {
        // The description and loading indicator stay hidden while the web page is visible, and
        // onPageStarted shows them again on the response redirect.
        binding.tvDescription.remove()
        binding.loading.remove()
        // A missing extra throws in onCreate, so the activity must be started through
        // keycloakVerificationIntent.
        val url =
            intent.getStringExtra("login_url") ?: throw IllegalArgumentException("No login_url provided for LoginKeyCloakVerificationActivity")
        val controller = KeyCloakWebController(
            context = this,
            url = url,
            webView = binding.webView,
            progressBarWeb = binding.progressBarWeb
        )
        // initWebView sets only the chrome client, so the WebViewClient assigned below does not
        // replace it.
        controller.initWebView()

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                val keycloakPath: String =
                    "authentication/oauthresponse/keycloak"
                if (keycloakPath.isNotEmpty()) {
                    if (!url.isNullOrEmpty() && url.contains(keycloakPath)) {
                        binding.webView.destroy()
                        binding.llWebView.remove()
                        binding.tvDescription.show()
                        binding.loading.show()
                    }
                }
            }

            // Lives on the client instance, so it carries across every page load in this WebView.
            private var reloadedUntitledPage = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.run {
                    // A finished page with a null or blank title is reloaded once. Another reload
                    // is allowed only after a page has finished with a title.
                    if (title.isNullOrBlank()) {
                        if (!reloadedUntitledPage) {
                            reloadedUntitledPage = true
                            reload()
                        }
                    } else {
                        reloadedUntitledPage = false
                    }
                }
            }

            // Returning false lets the WebView load each URL itself, so redirects stay inside it
            // and pass through onPageStarted.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
    }

    /**
     * Called with this activity as context, so each repository gets the activity's context.
     */
    private fun getViewModel(context: Context): LoginKeyCloakViewModel {
        return ViewModelProvider(
            this,
            LoginViewModelFactory(
                RepositoryFactory.getLoginRepository(context),
                RepositoryFactory.getTokenRepository(this),
                analyticsRepository,
                RepositoryFactory.getNotificationsRepository(context),
                RepositoryFactory.getHomeProfileRepository(context),
                RepositoryFactory.getTranslationRepository(context),
                GetShowPrivacyPolicyUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
                context.packageName
            )
        ).get(LoginKeyCloakViewModel::class.java)
    }

}

/**
 * The extra key must match the one read in openWeb.
 */
fun keycloakVerificationIntent(context: Context, url: String): Intent =
    Intent(context, LoginKeyCloakVerificationActivity::class.java).putExtra("login_url", url)
