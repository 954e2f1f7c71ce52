/*
 * Turns the results of a magic-link login into screens and dialogs for a host activity.
 * observeVerification watches the caller's ticketResult: an API error shows a login-failed dialog,
 * a general error shows a no-internet dialog, and success opens email verification for the
 * configured LoginType. observeUserLoggedInStatus watches the repository's user updates. A
 * logged-in user gets the push token registered and the task replaced by TabBarActivity, a user
 * who has not accepted the terms gets the terms dialog, and a logged-out status drops the push
 * token. Each emission of either stream first clears the optional loading flag, so the host must
 * call both methods for the full flow.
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
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResultDomain
import io.jalvolia.core.login.model.UserLoggedInStatus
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

class MagicLinkCredentialVerifier(
    private val ticketResult: LiveData<MagicLinkTicketResultDomain>,
    private val loading: MutableLiveData<Boolean>?,
    private val notificationsRepository: NotificationsRepository,
    private val loginRepository: LoginRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val translationRepository: TranslationRepository,
    private val type: LoginType,
    private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase
) : CredentialVerifier {
    /**
     * Read through the repository on every access rather than cached, so each dialog uses the
     * translation that is current when the result arrives.
     */
    private val translations: Translation get() = translationRepository.getTranslation()

    override fun observeVerification(activity: AppCompatActivity) {
        // Observing with the activity as lifecycle owner delivers results only while it is started
        // and removes the observer when it is destroyed.
        ticketResult.observe(activity) { result ->
            loading?.postValue(false)
            // A result that is none of the three handled subtypes falls into the empty else
            // branch, so only the loading flag is cleared.
            when (result) {
                is MagicLinkTicketResultDomain.ErrorApi -> {
                    buildLoginFailedDialog(
                        activity,
                        translations
                    ).show()
                }
                is MagicLinkTicketResultDomain.ErrorGeneral -> {
                    buildNoInternetDialog(
                        activity,
                        translations
                    ).show()
                }
                is MagicLinkTicketResultDomain.Success -> navigateToEmailVerification(
                    activity,
                    result.email,
                    result.loginEmail,
                    result.loginAccountNumber
                )
                else -> {
                }
            }
        }
    }

    override fun observeUserLoggedInStatus(activity: AppCompatActivity) {
        loginRepository.getUserUpdate().observe(activity) {
            loading?.postValue(false)
            // patchUser does not navigate, so after the terms are accepted the main screen opens
            // only when a LoggedIn status arrives here.
            when (it) {
                is UserLoggedInStatus.LoggedIn -> doLogIn(activity)
                is UserLoggedInStatus.NotAcceptedTermsAndConditions ->
                    buildTermsAndConditionsDialog(activity, it.user).show()
                is UserLoggedInStatus.LoggedOut -> {
                    // Launched on GlobalScope, so the push-token logout is not cancelled when the
                    // activity is destroyed.
                    GlobalScope.launch { notificationsRepository.logOutPushToken() }
                }
            }
        }
    }

    private fun doLogIn(activity: Activity) {
        val packageName = activity.packageName
        // The push token is registered with the app's package name before navigating, because
        // navigateToMainScreen ends by finishing this activity.
        notificationsRepository.registerPushToken(packageName)
        navigateToMainScreen(activity)
    }

    private fun patchUser(userToPatch: UserModel? = null) {
        userToPatch?.let {
            // With the default null argument nothing happens; otherwise the user is copied with
            // EliqDateTimeFormatter's current time zone before the patch call, and then
            // setFreshLogin runs.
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
        // CLEAR_TOP together with finishAffinity below removes the login screens from the back
        // stack, so Back from the main screen does not return to login.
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

    private fun navigateToEmailVerification(
        activity: Activity,
        email: String,
        loginEmail: String,
        loginAccount: String
    ) {
        // The login type's remoteName is sent along with the three values from the ticket result,
        // and this activity is not finished, so Back leads back to it.
        val remoteName = type.remoteName
        activity.startActivity(
            emailVerificationIntent(activity, remoteName, email, loginEmail, loginAccount),
            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
        )
    }

    private fun buildLoginFailedDialog(
        context: Context,
        translation: Translation
    ): AlertDialog {
        // The mail pair and the phone pair each repeat the same string resource in both positions,
        // and the two arguments after them are passed as null.
        return DialogFactory.buildLoginErrorDialog(
            context,
            translation.error.user_not_found_title,
            translation.error.user_not_found,
            Pair(
                context.getString(R.string.mail), context.getString(R.string.mail)
            ),
            Pair(context.getString(R.string.phone), context.getString(R.string.phone)),
            null,
            null,
            buttonText = translation.common.ok
        )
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

    /**
     * The privacy flag is read from the use case each time the dialog is built, and the user is
     * the one carried by the NotAcceptedTermsAndConditions status.
     */
    private fun buildTermsAndConditionsDialog(
        activity: Activity,
        user: UserModel
    ): AlertDialog {
        // Accepting patches the user. Declining logs out (the push token first, while the tokens
        // are stored) and leaves this activity open.
        return DialogFactory.buildTermsAndConditionsDialog(
            context = activity,
            showPrivacy = getShowPrivacyPolicyUseCase(),
            acceptListener = { patchUser(user) },
            cancelListener = { GlobalScope.launch { notificationsRepository.logOutPushToken(); loginRepository.logoutUser() } }
        )
    }
}
