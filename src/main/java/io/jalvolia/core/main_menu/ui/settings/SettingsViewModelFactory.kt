/*
 * Creates SettingsViewModel for ViewModelProvider and passes it the four dependencies held by this
 * factory. Requests for any class outside that check are rejected.
 */
package io.jalvolia.core.main_menu.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.login.usecase.LogoutUseCase
import io.jalvolia.core.main_menu.ui.settings.usecase.UserNameUseCase
import io.jalvolia.eliqmodels.translation.Translation

class SettingsViewModelFactory(
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase,
    private val translation: Translation,
    private val logoutUseCase: LogoutUseCase,
    private val userNameUseCase: UserNameUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts SettingsViewModel itself or any supertype of it, such as ViewModel, so the
        // cast to T holds in every accepted case.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(
                getSettingsItemsUseCase = getSettingsItemsUseCase,
                translation = translation,
                logoutUseCase = logoutUseCase,
                userNameUseCase = userNameUseCase
            ) as T
        }
        // Reached for any requested class that SettingsViewModel cannot be assigned to.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
