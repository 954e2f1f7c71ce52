/*
 * Creates HighResDataConsentViewModel for ViewModelProvider, handing it the two consent use cases
 * and the translations given at construction; it is the only ViewModel type this factory can
 * build.
 */
package io.jalvolia.core.consent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCase
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCase
import io.jalvolia.eliqmodels.translation.Translation

class ConsentViewModelFactory(
    private val userApprovedHigResDataUseCase: UserApprovedHigResDataUseCase,
    private val updateConsentUseCase: UpdateConsentUseCase,
    private val translations: Translation
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This is true when the requested class is HighResDataConsentViewModel or one of its
            // supertypes; any other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(HighResDataConsentViewModel::class.java) -> {
                HighResDataConsentViewModel(
                    userApprovedHigResDataUseCase,
                    updateConsentUseCase,
                    translations
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
