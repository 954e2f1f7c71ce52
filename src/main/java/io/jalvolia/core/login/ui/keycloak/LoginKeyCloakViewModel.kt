/*
 * Runs the KeyCloak login: login() raises the loading flag, fetches an OAuth ticket on the IO
 * dispatcher, reports it to analytics and posts it to a private LiveData. That LiveData and the
 * loading flag are never exposed directly to a verifier; instead credentialVerifier hands both,
 * along with the repositories and privacy-policy use case, to an OAuthCredentialVerifier, which
 * shares those same LiveData instances with this model.
 */
package io.jalvolia.core.login.ui.keycloak

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCase
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.OAuthResult
import io.jalvolia.core.login.model.toAnalyticsEvent
import io.jalvolia.core.login.ui.CredentialVerifier
import io.jalvolia.core.login.ui.OAuthCredentialVerifier
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.eliqmodels.translation.Translation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginKeyCloakViewModel(
    private val loginRepository: LoginRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val translationRepository: TranslationRepository,
    private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase
) : ViewModel() {

    private val _loadingVisibility = MutableLiveData<Boolean>()
    val loadingVisibility: LiveData<Boolean> = _loadingVisibility

    /**
     * Private, and written here only by login(); the verifier sees it because credentialVerifier
     * passes this same instance.
     */
    private val _ticketResult = MutableLiveData<OAuthResult>()

    fun getTranslations(): Translation = translationRepository.getTranslation()

    fun login(){
        // postValue is used here and below because the ticket result is delivered from a
        // background thread, where setValue is not allowed.
        _loadingVisibility.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val result = loginRepository.getOAuthTicket()
            // Every result, whatever its outcome, is tracked before it is posted.
            analyticsRepository.track(result.toAnalyticsEvent())
            _ticketResult.postValue(result)
        }
    }

    /**
     * Each read builds a new verifier, but all of them share this model's two LiveData objects, so
     * any of them can observe tickets posted by login().
     */
    val credentialVerifier: CredentialVerifier get() {
        return OAuthCredentialVerifier(_ticketResult,
            _loadingVisibility,
            notificationsRepository,
            loginRepository,
            homeProfileRepository,
            translationRepository,
            getShowPrivacyPolicyUseCase)
    }
}
