/*
 * Connects the app's notification features to a remote data source, keyed by the stored user's id
 * or the first stored location's id. Fetched settings are cached in the shared AppData object, and
 * the two getters read only that cache, so they return an empty list until
 * fetchNotificationSettings has succeeded. Push-token registration and logout read the FCM token
 * and instance id from AppData and send nothing when no user is stored. Error results are only
 * logged, and callers receive no failure value.
 */
package io.jalvolia.core.notifications.data

import io.jalvolia.core.database.location.LocationDAO
import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.ReplaceNotification
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.notifications.LogoutData
import io.jalvolia.network.service.remote.notifications.NotificationSetting
import io.jalvolia.network.service.remote.notifications.PushTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * defaultNotificationsLimit is passed unchanged as the size limit of every fetchNotifications
 * request.
 */
class NotificationsRepositoryImpl(
    private val notificationsDataSource: NotificationsDataSource,
    private val userDAO: UserDAO,
    private val locationDAO: LocationDAO,
    private val defaultNotificationsLimit: Int,
) : NotificationsRepository {

    override suspend fun fetchNotificationSettings() {
        // With no stored location this returns silently, so the cached settings keep their
        // previous value.
        val locationId = getLocationId() ?: return

        when (val response = notificationsDataSource.fetchNotificationSettings(locationId)) {
            is Result2.Success -> {
                // Replaces the whole cached list, while SuccessEmpty and Error leave the earlier
                // cache in place.
                AppData.notificationSettings = response.data
            }
            is Result2.Error -> Timber.d(response.error.toString())
            is Result2.SuccessEmpty -> {}
        }
    }

    override suspend fun postNotificationSettings(newNotificationSettings: List<NotificationSetting>) {
        val locationId = getLocationId() ?: return

        // Sends one request per setting, each awaited in turn, and a logged error does not stop
        // the loop, so some settings may be saved while others are not.
        newNotificationSettings.forEach { settingItem ->
            when (val response = notificationsDataSource.postUserNotificationSettings(
                locationId = locationId,
                notificationTypeId = settingItem.type_id,
                data = settingItem
            )) {
                is Result2.Success -> {
                }
                is Result2.Error -> Timber.d(response.error.toString())
                is Result2.SuccessEmpty -> {}
            }
        }
    }

    /**
     * Not suspending, so it returns at once and the request runs on a GlobalScope IO coroutine
     * whose outcome the caller cannot await.
     */
    override fun registerPushToken(bundleId: String) {
        val userId = getUserId()
        val data = PushTokenData(
            deviceToken = AppData.fcmToken ?: "",
            source = "fcm",
            deviceUUID = AppData.instanceId ?: "",
            bundleId = bundleId
        )

        // Null token or instance id became empty strings above, so this check also covers nulls;
        // for example, a null fcmToken gives deviceToken "" and only the log line below runs.
        if (userId != null && data.deviceToken.isNotEmpty() && data.deviceUUID.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                when (val response =
                    notificationsDataSource.registerPushToken(userId, data)) {
                    is Result2.Success -> {
                        Timber.tag("FCM").d("login success")
                    }
                    is Result2.Error -> Timber.tag("FCM")
                        .d("login error = " + response.error)
                    is Result2.SuccessEmpty -> {}
                }
            }
        } else {
            Timber.tag("FCM")
                .d("Could not register push token for userId = " + userId + " with data = " + data + " ")
        }
    }

    /**
     * Unlike registration, this suspends until the request finishes, and an empty deviceUUID is
     * still sent when instanceId is null.
     */
    override suspend fun logOutPushToken() {
        val userId = getUserId()
        val data = LogoutData(
            deviceUUID = AppData.instanceId ?: "",
            removeOthersWithDeviceToken = 7214639166L
        )

        // No stored user means no request and no log entry.
        if (userId != null) {
            withContext(Dispatchers.IO) {
                when (val response =
                    notificationsDataSource.registerLogOutPushToken(userId, data)) {
                    is Result2.Success -> {
                        Timber.tag("FCM").d("logout success")
                    }
                    is Result2.Error -> Timber.tag("FCM")
                        .d("logout error = " + response.error)
                    is Result2.SuccessEmpty -> {}
                }
            }
        }
    }

    override fun getNotificationSettings(): List<NotificationSetting> =
        AppData.notificationSettings ?: emptyList()

    override fun getNotificationTypes(): List<String> =
        getNotificationSettings().map { it.type }


    override suspend fun fetchNotifications(): List<Notification> {
        val userId = getUserId() ?: return emptyList()
        when (val dataWrapper =
            notificationsDataSource.fetchNotifications(
                userId,
                defaultNotificationsLimit
            )) {

            is Result2.Success -> {
                val notificationCount = AppData.notificationCount

                // The read count is derived from the same fetched list and posted to
                // AppData.notificationCount before the list is returned.
                Utilities.getNotificationsReadCount(dataWrapper.data).let {
                    notificationCount.postValue(it)
                }
                // Any other result, including SuccessEmpty, returns an empty list and leaves the
                // count unchanged.
                return dataWrapper.data
            }
            else -> return emptyList()
        }
    }

    override suspend fun patchUserNotifications(
        ids: String,
        replaceModel: ReplaceNotification
    ) {
        // The patch result is discarded, and with no stored user nothing is sent.
        getUserId()?.let { userId ->
            notificationsDataSource.patchUserNotifications(ids, replaceModel, userId)
        }
    }

    private fun getUserId(): Int? =
        userDAO.getUser()?.id

    /**
     * Only the first entry of getLocations is used, so the choice depends on the order the DAO
     * returns.
     */
    private fun getLocationId(): Int? =
        locationDAO.getLocations().firstOrNull()?.id
}
