/*
 * Creates SplashViewModel with the login repository, the translation use case and the chat
 * repository given at construction, for use with ViewModelProvider.
 */
package io.jalvolia.core.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.chat.ChatRepository
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.translation.domain.usecase.FetchTranslationsUseCase

class SplashViewModelFactory(
    private val loginRepo: LoginRepository,
    private val fetchTranslationsUseCase: FetchTranslationsUseCase,
    private val chatRepository: ChatRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of SplashViewModel, such as ViewModel itself.
        // Any unrelated class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(SplashViewModel::class.java))
            return SplashViewModel(loginRepo, fetchTranslationsUseCase, chatRepository) as T
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
