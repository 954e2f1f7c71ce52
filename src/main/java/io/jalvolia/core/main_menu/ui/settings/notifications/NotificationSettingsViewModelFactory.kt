/*
 * Builds NotificationSettingsViewModel with the given notifications and translation repositories
 * so ViewModelProvider can create it with constructor arguments.
 */
package io.jalvolia.core.main_menu.ui.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository

class NotificationSettingsViewModelFactory constructor
    (
    private val notificationsRepo: NotificationsRepository,
    private val translationRepository: TranslationRepository
) : ViewModelProvider.Factory {
    // Returns the notifications view model whatever modelClass is requested, using an unchecked
    // cast to T.
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationSettingsViewModel(notificationsRepo, translationRepository) as T
}
