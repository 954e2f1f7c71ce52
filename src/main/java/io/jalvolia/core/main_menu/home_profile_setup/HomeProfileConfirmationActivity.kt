/*
 * Shows a prompt asking the user to set up a home profile, with translated labels bound into the
 * layout. Get started opens HomeProfileWizardActivity. Either button closes this screen, and the
 * back button does nothing. Creating the screen also clears the repository's fresh-login flag.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityHomeProfileConfirmationBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.getOrKey
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.HomeProfilePrompt

class HomeProfileConfirmationActivity : BaseActivity(), View.OnClickListener {

    override val screen: Screen = Screen.HOME_PROFILE_SETUP
    private lateinit var binding: ActivityHomeProfileConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portrait lock is applied on every Android version except 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityHomeProfileConfirmationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Each label is read from the home_profile_prompt translation by its key through getOrKey,
        // then bound to the layout's translation variable.
        val prompt = translation.home_profile_prompt
        binding.translation = HomeProfilePrompt(
            setUpHomeProfile = prompt.getOrKey("set_up_home_profile"),
            letsGetStarted = prompt.getOrKey("lets_get_started"),
            skipForNow = prompt.getOrKey("skip_for_now"),
            tellUsAboutYourHome = prompt.getOrKey("tell_us_about_your_home")
        )

        initView()

        // The flag is cleared as soon as the screen is created, before the user picks either
        // button.
        RepositoryFactory.getHomeProfileRepository(this).clearFreshLogin()
    }

    private fun initView() {
        binding.btnSkip.setOnClickListener(this)
        binding.btnGetStarted.setOnClickListener(this)
    }

    /**
     * Both buttons call finish so this screen leaves the back stack. A null view or any other id
     * does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnGetStarted -> {
                startActivity(Intent(this, HomeProfileWizardActivity::class.java))
                finish()
            }
            R.id.btnSkip -> {
                finish()
            }
        }
    }

    /**
     * Super is not called, so back is ignored and the two buttons are the only way out.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

}
