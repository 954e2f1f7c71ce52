package io.jalvolia.core.notifications.data

import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.ReplaceNotification
import io.jalvolia.network.service.remote.notifications.NotificationSetting

interface NotificationsRepository {
    suspend fun fetchNotifications(): List<Notification>
    /**
     * Returns nothing; the settings are read afterwards through getNotificationSettings.
     */
    suspend fun fetchNotificationSettings()
    fun getNotificationSettings(): List<NotificationSetting>
    suspend fun postNotificationSettings(newNotificationSettings: List<NotificationSetting>)
    /**
     * Not suspending, so callers get no result or completion from this call; logOutPushToken
     * returns once its request is answered, so the session's token can be cleared after it.
     */
    fun registerPushToken(bundleId: String)
    suspend fun logOutPushToken()
    fun getNotificationTypes(): List<String>
    suspend fun patchUserNotifications(
        ids: String,
        replaceModel: ReplaceNotification
    )
}
