/*
 * Handles the delete intent that CustomFirebaseMessagingService attaches to its notifications, and
 * tracks a NotificationDismissed event from the notification's obj data.
 */
package io.jalvolia.core.services

import android.content.Context
import android.content.Intent

import io.jalvolia.analytics.events.NotificationDismissed

/**
 * Tracks user dismissing the notifications.
 *
 */
class NotificationDismissedReceiver : NotificationBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val objValue = intent?.extras?.get(CustomFirebaseMessagingService.objIntentKey)
        val dimeloFields = extractTrackingData(objValue as String?)

        // Null when the obj extra is missing or lacks any required key, so nothing is tracked.
        if (dimeloFields != null) {
            analyticsRepo.track(
                NotificationDismissed(
                    dimeloFields.type,
                    dimeloFields.title,
                    dimeloFields.created
                )
            )
        }
    }
}
