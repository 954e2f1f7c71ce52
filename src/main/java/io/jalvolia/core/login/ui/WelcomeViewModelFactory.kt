/*
 * Builds WelcomeViewModel instances for ViewModelProvider and passes each one the repositories and
 * the two use cases that this factory holds. The provider calls create with the class it wants,
 * and only WelcomeViewModel or a supertype of it is accepted.
 */
package io.jalvolia.core.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.appstructure.domain.usecase.GetLoginScreenTypeUseCase
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCase
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.network.service.TokenRepository

class WelcomeViewModelFactory(
        private val loginRepo: LoginRepository,
        private val tokenRepository: TokenRepository,
        private val translationRepository: TranslationRepository,
        private val shouldShowCustomMessageUseCase: ShouldShowCustomMessageUseCase,
        private val getLoginScreenTypeUseCase: GetLoginScreenTypeUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when WelcomeViewModel can stand in for T, so the unchecked cast
        // below returns what was asked for. Any other class goes to the throw branch.
        if (modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WelcomeViewModel(loginRepo, tokenRepository, translationRepository, shouldShowCustomMessageUseCase, getLoginScreenTypeUseCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
