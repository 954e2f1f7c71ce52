/*
 * Drives a login screen: it checks a typed username as an email or account number, publishes the
 * result and a loading flag through LiveData, and requests a magic-link ticket on a background
 * coroutine. An empty username, when the repository's hard-coded-user switch is on, skips
 * validation and logs that user in directly, then sets analytics user values and registers a push
 * token. The ticket result goes into a private LiveData, and that LiveData and the loading flag
 * are handed to every verifier from getCredentialVerifier. Error messages come from the current
 * translations.
 */
package io.jalvolia.core.login.ui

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
import io.jalvolia.core.login.model.LoginType.ACCOUNT_NUMBER
import io.jalvolia.core.login.model.LoginType.EMAIL
import io.jalvolia.core.login.model.LoginType.EMAIL_ACCOUNT_NUMBER
import io.jalvolia.core.login.model.MagicLinkTicketResultDomain
import io.jalvolia.core.login.model.toAnalyticsEvent
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.TokenRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val translationRepository: TranslationRepository,
    private val packageName: String,
    private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase,
) : ViewModel(), LifecycleObserver {

    /**
     * Posted on every real-user attempt: Success when the username passes its type's check,
     * otherwise Error carrying a translated message.
     */
    private val _loginForm = MutableLiveData<InputFormState>()
    val inputFormState: LiveData<InputFormState> = _loginForm

    /**
     * Set true just before a ticket request and false once it returns; the hard-coded path never
     * changes it.
     */
    private val _loadingVisibility = MutableLiveData<Boolean>()
    val loadingVisibility: MutableLiveData<Boolean> = _loadingVisibility

    /**
     * Receives the converted result of each ticket request; the same instance goes to every
     * verifier built below, so verifiers share the outcome of loginUser calls made on this view
     * model.
     */
    private val ticketResult = MutableLiveData<MagicLinkTicketResultDomain>()
    /**
     * Each call builds a new verifier for the given type, bound to this view model's ticket and
     * loading LiveData rather than to copies.
     */
    fun getCredentialVerifier(type: LoginType): CredentialVerifier = MagicLinkCredentialVerifier(
        ticketResult,
        _loadingVisibility,
        notificationsRepository,
        loginRepository,
        homeProfileRepository,
        translationRepository,
        type,
        getShowPrivacyPolicyUseCase,
    )

    /**
     * For example, "" with the hard-coded switch on goes to loginHardCodedUser, while "" with it
     * off goes to loginRealUser and fails validation there.
     */
    fun loginUser(username: String, type: LoginType) {
        if (loginRepository.isHardCodedUserEnabled() && username.isEmpty()) {
            loginHardCodedUser()
        } else {
            loginRealUser(username, type)
        }
    }

    /**
     * EMAIL_ACCOUNT_NUMBER throws before any state is posted; for the other types validation
     * decides both the posted form state and whether a request is made.
     */
    private fun loginRealUser(username: String, type: LoginType) {
        val isValid = when (type) {
            EMAIL -> isEmailValid(username)
            ACCOUNT_NUMBER -> isAccountValid(username)
            EMAIL_ACCOUNT_NUMBER -> throw IllegalArgumentException("LoginViewModel doesn't support login type: $type")
        }
        _loginForm.postValue(buildLoginFormState(isValid, type))
        if (isValid) {
            _loadingVisibility.postValue(true)
            // The field that does not match the type is sent empty; e.g. ACCOUNT_NUMBER with
            // "1234567" gives email "" and account number "1234567".
            val (email, accountNumber) = when (type) {
                EMAIL -> Pair(username, "")
                ACCOUNT_NUMBER -> Pair("", username)
                EMAIL_ACCOUNT_NUMBER -> throw IllegalArgumentException("LoginViewModel doesn't support login type: $type")
            }
            login(loginEmail = email, loginAccountNumber = accountNumber, type = type)
        }
    }

    /**
     * If the result is not Success, nothing is posted, so the form state and loading flag stay as
     * they were.
     */
    private fun loginHardCodedUser() {
        viewModelScope.launch {
            val result = loginRepository.loginHardCodedUser()
            if (result is UserResult.Success) {
                analyticsRepository.setUserValues(
                    result.userModel.id.toString(),
                    result.userModel.language_code.orEmpty()
                )
                notificationsRepository.registerPushToken(packageName)
            }
        }
    }

    /**
     * The else branch throws for EMAIL_ACCOUNT_NUMBER.
     */
    private fun buildLoginFormState(validUsername: Boolean, type: LoginType): InputFormState = if (validUsername) {
        InputFormState.Success
    } else {
        InputFormState.Error(
            when (type) {
                EMAIL -> translations.sign_in_start.provide_correct_email
                ACCOUNT_NUMBER -> translations.sign_in_start.provide_correct_account_number
                else -> throw IllegalArgumentException("LoginViewModel doesn't support login type: $type")
            }
        )
    }

    /**
     * Runs on the IO dispatcher, hence postValue. Analytics are tracked before the loading flag is
     * cleared and the ticket result posted.
     */
    private fun login(loginEmail: String, loginAccountNumber: String, type: LoginType) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = loginRepository.getMagicLinkTicket(loginEmail, loginAccountNumber, type)
            analyticsRepository.track(result.toAnalyticsEvent())
            _loadingVisibility.postValue(false)
            ticketResult.postValue(result.toDomain(loginEmail, loginAccountNumber, type))
        }
    }

    /**
     * Only length is checked: "123456" fails and "1234567" passes, whatever the characters.
     */
    private fun isAccountValid(username: String) = username.length >= 7
    private fun isEmailValid(username: String) = Utilities.isEmailValid(username)

    /**
     * Fetched from the repository on every access, so each error message uses the translation
     * current at that moment.
     */
    val translations: Translation get() {
        return translationRepository.getTranslation()
    }
}
