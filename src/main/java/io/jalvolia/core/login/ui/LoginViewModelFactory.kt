/*
 * Builds the login-related view models for ViewModelProvider, passing each the repositories and
 * values the factory was constructed with. The branches are tried in order with isAssignableFrom,
 * so the first listed class that the requested class can be assigned from decides what is built,
 * and any other class throws IllegalArgumentException. Each model gets its own subset:
 * tokenRepository goes only to LoginViewModel, and pkgName only to LoginViewModel and
 * LoginEmailAccountViewModel.
 */
package io.jalvolia.core.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.appstructure.domain.usecase.GetShowPrivacyPolicyUseCase
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.ui.email_account.LoginEmailAccountViewModel
import io.jalvolia.core.login.ui.keycloak.LoginKeyCloakViewModel
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.network.service.TokenRepository

class LoginViewModelFactory(
    private val loginRepo: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val analyticsRepo: AnalyticsRepository,
    private val notificationsRepo: NotificationsRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val translationRepository: TranslationRepository,
    private val getShowPrivacyPolicyUseCase: GetShowPrivacyPolicyUseCase,
    private val pkgName: String,
) : ViewModelProvider.Factory {
    /**
     * Needed because each built instance is cast to T, which holds only if the matched branch
     * builds the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun < T : ViewModel > create (modelClass: Class<T>): T {
        return when {
            // Arguments follow LoginViewModel's constructor, where the package name comes before
            // the use case, unlike this factory's own parameter order.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(
                loginRepo,
                tokenRepository,
                analyticsRepo,
                notificationsRepo,
                homeProfileRepository,
                translationRepository,
                pkgName,
                getShowPrivacyPolicyUseCase,
            ) as T
            modelClass.isAssignableFrom(LoginEmailAccountViewModel::class.java) -> LoginEmailAccountViewModel(
                loginRepo,
                analyticsRepo,
                notificationsRepo,
                homeProfileRepository,
                translationRepository,
                pkgName,
                getShowPrivacyPolicyUseCase,
            ) as T
            modelClass.isAssignableFrom(LoginKeyCloakViewModel::class.java) -> LoginKeyCloakViewModel(
                loginRepo,
                analyticsRepo,
                notificationsRepo,
                homeProfileRepository,
                translationRepository,
                getShowPrivacyPolicyUseCase,
            ) as T
            // Resolved from this same package; like the keycloak model it receives neither the
            // package name nor the token repository.
            modelClass.isAssignableFrom(ContactSupportViewModel::class.java) -> ContactSupportViewModel(
                loginRepo,
                analyticsRepo,
                notificationsRepo,
                homeProfileRepository,
                translationRepository,
                getShowPrivacyPolicyUseCase,
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
