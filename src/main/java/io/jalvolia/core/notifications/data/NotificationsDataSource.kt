/*
 * Exposes the notification endpoints of EliqApi as suspend functions, and each one wraps a single
 * service call in BaseDataSource's getResult helper. Push-token registration is the exception: it
 * goes through getDeferredResult because its service call is the Async variant. Arguments are
 * passed through unchanged under the service's parameter names.
 */
package io.jalvolia.core.notifications.data

import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.ReplaceNotification
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.notifications.LogoutData
import io.jalvolia.network.service.remote.notifications.NotificationSetting
import io.jalvolia.network.service.remote.notifications.PushTokenData

class NotificationsDataSource(
    private val service: EliqApi
) : BaseDataSource() {

    suspend fun fetchNotifications(
        userId: Int,
        limit: Int
    ) = getResult {
        service.getNotifications(
            billingAccountId = userId,
            limit = limit
        )
    }

    suspend fun fetchNotificationSettings(locationId: Int) = getResult {
        service.getUserNotificationSettings(locationId)
    }

    suspend fun postUserNotificationSettings(
        locationId: Int,
        notificationTypeId: Int,
        data: NotificationSetting
    ) = getResult {
        // notificationTypeId picks which setting the supplied data applies to at that location.
        service.putUserNotificationSettings(
            locationId = locationId,
            notificationTypeId = notificationTypeId, data = data
        )
    }

    suspend fun registerPushToken(
        userId: Int,
        data: PushTokenData
    ) = getDeferredResult {
        service.registerPushTokenAsync(
            userId = userId,
            pushToken = data
        )
    }

    suspend fun registerLogOutPushToken(
        userId: Int,
        data: LogoutData
    ) = getResult {
        service.registerLogout(
            userId = userId,
            pushToken = data
        )
    }

    /**
     * ids is one string passed unchanged as notificationIds; this class does no splitting or
     * joining of several ids.
     */
    suspend fun patchUserNotifications(
        ids: String,
        replaceModel: ReplaceNotification,
        userId: Int
    ) = getResult {
        service.patchUserNotifications(
            userId = userId,
            notificationIds = ids,
            replaceModel = replaceModel
        )
    }
}
