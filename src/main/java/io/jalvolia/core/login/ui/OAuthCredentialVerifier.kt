/*
 * Turns the results of an OAuth login into screens and dialogs for a host activity, using the same
 * two-stream shape as the magic-link verifier. An API error shows DialogFactory's error dialog, a
 * general error shows the no-internet dialog, and success opens the returned redirect URL through
 * keycloakVerificationIntent. The user-status stream is handled the same way: a logged-in user
 * gets the push token registered and the task cleared into TabBarActivity, unaccepted terms show
 * the terms dialog, and a logged-out status drops the push token. Each emission of either stream
 * first clears the optional loading flag.
 */
package io.jalvolia.core.login.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCase
import io.jalvolia.core.R
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.OAuthResult
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.ui.keycloak.keycloakVerificationIntent
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.login.UserModel
import io.jalvolia.eliqmodels.translation.Translation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OAuthCredentialVerifier(
    private val ticketResult: LiveData<OAuthResult>,
    private val loading: MutableLiveData<Boolean>?,
    private val notificationsRepository: NotificationsRepository,
    private val loginRepository: LoginRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val translationRepository: TranslationRepository,
    private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase
) : CredentialVerifier {
    /**
     * Fetched from the repository on each access, so dialogs use whatever translation is current
     * at that moment.
     */
    private val translations: Translation get() = translationRepository.getTranslation()

    override fun observeVerification(activity: AppCompatActivity) {
        ticketResult.observe(activity) { result ->
            loading?.postValue(false)
            // Success carries only a redirect URL, so no login type or email is needed here.
            when (result) {
                is OAuthResult.ErrorApi -> {
                    buildLoginFailedDialog(activity).show()
                }
                is OAuthResult.ErrorGeneral -> {
                    buildNoInternetDialog(activity, translations).show()
                }
                is OAuthResult.Success -> navigateToVerification(activity, result.redirectUrl)
            }
        }
    }

    override fun observeUserLoggedInStatus(activity: AppCompatActivity) {
        loginRepository.getUserUpdate().observe(activity) {
            loading?.postValue(false)
            // Accepting the terms only patches the user; the main screen opens from the LoggedIn
            // branch here, not from the dialog.
            when (it) {
                is UserLoggedInStatus.LoggedIn -> doLogIn(activity)
                is UserLoggedInStatus.NotAcceptedTermsAndConditions ->
                    buildTermsAndConditionsDialog(activity, it.user).show()
                is UserLoggedInStatus.LoggedOut -> {
                    // Launched on GlobalScope, so the token logout keeps running even if this
                    // activity is destroyed meanwhile.
                    GlobalScope.launch { notificationsRepository.logOutPushToken() }
                }
            }
        }
    }

    private fun doLogIn(activity: Activity) {
        val packageName = activity.packageName
        // Registration comes before navigation because navigateToMainScreen finishes this activity
        // and the rest of its affinity.
        notificationsRepository.registerPushToken(packageName)
        navigateToMainScreen(activity)
    }

    private fun patchUser(userToPatch: UserModel? = null) {
        userToPatch?.let {
            // A null user skips both the patch and setFreshLogin; otherwise the user is sent with
            // the current time zone from EliqDateTimeFormatter.
            loginRepository.patchUserTermsToUser(
                userToPatch.copy(
                    dateTimeZone = EliqDateTimeFormatter.currentDateTimeZone
                )
            )
            homeProfileRepository.setFreshLogin()
        }
    }

    private fun navigateToMainScreen(activity: Activity) {
        val mainIntent = Intent(activity, TabBarActivity::class.java)
        // CLEAR_TOP plus finishAffinity below leave TabBarActivity without the login screens
        // beneath it, so Back does not return to login.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(
            mainIntent,
            ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.right_in,
                R.anim.left_out
            ).toBundle()
        )
        activity.finishAffinity()
    }

    private fun navigateToVerification(activity: Activity, url: String) {
        // Started without transition options and without finishing this activity, which stays
        // beneath the verification screen.
        activity.startActivity(keycloakVerificationIntent(activity, url))
    }

    private fun buildLoginFailedDialog(
        context: Context
    ): AlertDialog {
        // Only the context is passed, so no text from the translation repository reaches this
        // dialog.
        return DialogFactory.buildErrorDialog(context)
    }

    private fun buildNoInternetDialog(
        context: Context,
        translation: Translation
    ): AlertDialog {
        return DialogFactory.buildInfoDialog(
            context,
            DialogFactory.Type.INFO,
            translation.common.error,
            "No internet connection"
        )
    }

    private fun buildTermsAndConditionsDialog(
        activity: Activity,
        user: UserModel
    ): AlertDialog {
        // Declining logs out (the push token first, while the tokens are stored) and also finishes
        // this activity.
        return DialogFactory.buildTermsAndConditionsDialog(
            context = activity,
            showPrivacy = getShowPrivacyPolicyUseCase(),
            acceptListener = { patchUser(user) },
            cancelListener = { GlobalScope.launch { notificationsRepository.logOutPushToken(); loginRepository.logoutUser() } ; activity.finish() }
        )
    }
}
