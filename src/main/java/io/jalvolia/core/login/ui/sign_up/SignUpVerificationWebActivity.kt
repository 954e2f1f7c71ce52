/*
 * Shows the sign-up page from the signup_url intent extra in a WebView, and moves to
 * LoginMagicLinkActivity when an OpenTicketsObserver registered on this activity's lifecycle
 * invokes its callback. onCreate must inflate the binding before calling openWeb, because openWeb
 * hands the binding's WebView and progress bar to WebController.
 */
package io.jalvolia.core.login.ui.sign_up

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivitySignUpVerificationBinding
import io.jalvolia.core.login.ui.OpenTicketsObserver
import io.jalvolia.core.utilities.WebController
import io.jalvolia.eliqmodels.screens.Screen

class SignUpVerificationWebActivity : BaseActivity() {
    private lateinit var binding: ActivitySignUpVerificationBinding

    override val screen: Screen
        get() = Screen.SIGNUP_LINK_OUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNotificationIcon()
        setBackArrow()
        openWeb()
        val openTicketsObserver =
            OpenTicketsObserver(
                this,
                true,
                {
                    navigateToLogin()
                }
            )
        lifecycle.addObserver(openTicketsObserver)
    }

    /**
     * Destroys the WebView, starts LoginMagicLinkActivity with the right_in/left_out animations,
     * then finishes this activity so it does not stay on the back stack.
     */
    private fun navigateToLogin() {
        binding.webView.destroy()
        val intent = Intent(this, LoginMagicLinkActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
            this,
            R.anim.right_in,
            R.anim.left_out
        )
        startActivity(intent, options.toBundle())
        finish()
    }

    private fun openWeb() {
        // A missing extra throws here, inside onCreate, so the activity cannot start without a
        // URL.
        val urlSignUp =
            intent.getStringExtra("signup_url") ?: throw IllegalArgumentException(
                "No signup_url provided for " +
                    "LoginKeyCloakVerificationActivity"
            )
        WebController(this, urlSignUp, binding.webView, binding.progressBarWeb).initWebView()
    }
}
