/*
 * Validates sign-in input, requests a magic-link ticket and publishes the results through
 * LiveData. loginUser chooses between a hard-coded login, used when the repository enables it and
 * no email is given, and the real path. The real path posts a state for each field and launches
 * the ticket request only when both fields pass. The ticket result goes into ticketResult, a
 * private LiveData that only the verifiers built by getCredentialVerifier receive, along with the
 * loading flag they also share.
 */
package io.jalvolia.core.login.ui.email_account

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCase
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.InputFormState
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResultDomain
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.login.model.toAnalyticsEvent
import io.jalvolia.core.login.ui.CredentialVerifier
import io.jalvolia.core.login.ui.MagicLinkCredentialVerifier
import io.jalvolia.core.login.ui.toDomain
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.translation.Translation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginEmailAccountViewModel(
        private val loginRepository: LoginRepository,
        private val analyticsRepository: AnalyticsRepository,
        private val notificationsRepository: NotificationsRepository,
        private val homeProfileRepository: HomeProfileRepository,
        private val translationRepository: TranslationRepository,
        private val packageName: String,
        private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase
) : ViewModel(), LifecycleObserver {

    private val _loginFormEmail = MutableLiveData<InputFormState>()
    val inputFormStateEmail: LiveData<InputFormState> = _loginFormEmail

    private val _loginFormAccount = MutableLiveData<InputFormState>()
    val inputFormStateAccount: LiveData<InputFormState> = _loginFormAccount

    private val _loadingVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val loadingVisibility: LiveData<Boolean> = _loadingVisibility

    /**
     * Written only by login and not exposed directly, so readers reach it through
     * getCredentialVerifier.
     */
    private val ticketResult = MutableLiveData<MagicLinkTicketResultDomain>()

    /**
     * Returns a new verifier on every call, but all of them hold the same ticketResult and
     * _loadingVisibility instances.
     */
    fun getCredentialVerifier(type: LoginType): CredentialVerifier {
        return MagicLinkCredentialVerifier(
                ticketResult,
                _loadingVisibility,
                notificationsRepository,
                loginRepository,
                homeProfileRepository,
                translationRepository,
                type,
                getShowPrivacyPolicyUseCase
        )
    }

    val infoDialogText: Pair<String, String>
        get() = Pair(
                first = translations.sign_in_start.account_number,
                second = translations.sign_in_start.find_account_number_desc
        )

    fun loginUser(email: String, accountNumber: String) {
        // An empty email takes the hard-coded path only when the repository allows it; otherwise
        // it goes to loginRealUser and is validated there.
        if (loginRepository.isHardCodedUserEnabled() && email.isEmpty())
            loginHardCodedUser()
         else
            loginRealUser(email, accountNumber)
    }

    private fun loginRealUser(email: String, accNumber: String) {
        val isEmailValid = isEmailValid(email)
        val emailState = if (isEmailValid) {
            InputFormState.Success
        } else {
            val message = translations.sign_in_start.provide_correct_email
            InputFormState.Error(message)
        }
        // Both field states are posted before the combined check, so each field shows its own
        // result even when the other one fails.
        _loginFormEmail.postValue(emailState)

        val isAccountValid = isAccountValid(accNumber)
        val accountState = if (isAccountValid) {
            InputFormState.Success
        } else {
            val message = translations.sign_in_start.provide_correct_account_number
            InputFormState.Error(message)
        }
        _loginFormAccount.postValue(accountState)

        if (isEmailValid && isAccountValid) {
            // The spinner is shown here and hidden by login once the request returns; it is never
            // shown when validation fails.
            _loadingVisibility.postValue(true)
            login(email, accNumber)
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and never touches the loading flag or the field
     * states; a failed result does nothing.
     */
    private fun loginHardCodedUser() = viewModelScope.launch {
        val result = loginRepository.loginHardCodedUser()
        if (result is UserResult.Success) {
            val user = result.userModel
            // A null language code is sent as an empty string.
            analyticsRepository.setUserValues(
                    user.id.toString(),
                    user.language_code.orEmpty()
            )

            notificationsRepository.registerPushToken(packageName)
        }
    }

    /**
     * Runs on Dispatchers.IO, which is why every LiveData update here uses postValue.
     */
    private fun login(email: String, accNumber: String) = viewModelScope.launch(Dispatchers.IO) {
        val result = loginRepository.getMagicLinkTicket(
                loginEmail = email,
                loginAccountNumber = accNumber,
                type = LoginType.EMAIL_ACCOUNT_NUMBER
        )
        // Tracked for every result, success or not, before the spinner is hidden.
        analyticsRepository.track(result.toAnalyticsEvent())

        _loadingVisibility.postValue(false)

        ticketResult.postValue(
                result.toDomain(
                        email = email,
                        accountNumber = accNumber,
                        loginType = LoginType.EMAIL_ACCOUNT_NUMBER
                )
        )
    }

    /**
     * Fetched from the repository on each access rather than cached.
     */
    val translations: Translation
        get() = translationRepository.getTranslation()

    /**
     * Only length is checked: "1234" fails, "12345" passes, and letters are accepted.
     */
    private fun isAccountValid(username: String) = username.length >= 5

    private fun isEmailValid(username: String) = Utilities.isEmailValid(username)
}
