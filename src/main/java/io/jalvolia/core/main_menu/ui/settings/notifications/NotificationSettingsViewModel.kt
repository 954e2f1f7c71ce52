/*
 * Keeps the notification setting edits made on the settings screen and posts them through the
 * notifications repository when asked. Settings are read straight from the repository on every
 * access, and translated labels fall back to the lookup key when none exists.
 */
package io.jalvolia.core.main_menu.ui.settings.notifications

import androidx.lifecycle.ViewModel

import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.network.service.remote.notifications.NotificationSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val translationRepository: TranslationRepository
) : ViewModel() {
    /**
     * Holds at most one entry per setting type, kept by saveSetting.
     */
    private val saveSettingList: MutableList<NotificationSetting> = ArrayList()

    fun saveChanges() {
        // Runs in GlobalScope on the IO dispatcher, so the post is not tied to the ViewModel's
        // lifecycle and keeps going after the activity closes.
        GlobalScope.launch(Dispatchers.IO) {
            notificationsRepository.postNotificationSettings(saveSettingList)
        }
    }

    /**
     * A getter, so each access asks the repository again rather than reading a stored list.
     */
    val settings: List<NotificationSetting> get() = notificationsRepository.getNotificationSettings()
    fun getTranslatedText(name: String) =
        translationRepository.getTranslation().settings_notifications[name] as String? ?: name

    /**
     * A setting whose type is already pending replaces the old entry and moves to the end of the
     * list; null input does nothing.
     */
    fun saveSetting(notificationSetting: NotificationSetting?) {
        if (notificationSetting != null) {
            var elementPosition = -1
            for ((i, it) in saveSettingList.withIndex()) {
                if (it.type == notificationSetting.type) {
                    elementPosition = i
                    break
                }
            }
            if (elementPosition > -1)
                saveSettingList.removeAt(elementPosition)
            saveSettingList.add(notificationSetting)
        }
    }
}
