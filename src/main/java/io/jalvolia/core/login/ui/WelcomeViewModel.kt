/*
 * Supplies the welcome screen with what it decides at start: whether a user is already logged in,
 * which LoginScreenType to use, an optional pre-login message and the current translations. Each
 * value is computed afresh on every call or property read, so nothing is cached in the view model.
 */
package io.jalvolia.core.login.ui

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import io.jalvolia.appstructure.domain.model.SupportedCustomMessage
import io.jalvolia.appstructure.domain.usecase.GetLoginScreenTypeUseCase
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCase
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.CustomMessageUi
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.eliqmodels.dep.LoginScreenType
import io.jalvolia.network.service.TokenRepository

class WelcomeViewModel(
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val translationRepository: TranslationRepository,
    private val shouldShowCustomMessageUseCase: ShouldShowCustomMessageUseCase,
    private val getLoginScreenTypeUseCase: GetLoginScreenTypeUseCase,
) : ViewModel(), LifecycleObserver {

    fun userLoggedInStatus(): UserLoggedInStatus {
        // LoggedIn requires both a valid token and a stored user with a non-zero id; for example,
        // a valid token with a user whose id is 0 still yields LoggedOut.
        return if (tokenRepository.hasValidToken()) {
            val user = loginRepository.getUser()
            if (user != null && user.id != 0) UserLoggedInStatus.LoggedIn(user) else UserLoggedInStatus.LoggedOut
        } else {
            UserLoggedInStatus.LoggedOut
        }
    }

    val loginScreenType: LoginScreenType get() = getLoginScreenTypeUseCase()

    val customMessage: CustomMessageUi get() {
        // The message is built only when the use case returns true for PRE_LOGIN, and its text is
        // fixed English rather than taken from the translations.
        return if (shouldShowCustomMessageUseCase(SupportedCustomMessage.PRE_LOGIN))
            CustomMessageUi.Message(
                entryText = "Help us improve the app",
                title = "What do you think?",
                description = "We hope you are enjoying our brand new app and we’d love to know what you think. Please send us your feedback and ideas for features you’d like to see added to your app.",
                ok = "OK",
                null
            )
        else
            CustomMessageUi.NoMessage
    }

    fun getTranslations() = translationRepository.getTranslation()
}
