/*
 * Event for a dismissed notification, passing its type, header and created strings through
 * unchanged under the eliq_message_ keys.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class NotificationDismissed(type: String, header: String, created: String) :
    AnalyticsEvent("eliq_notification_dismissed") {
    override val customParameters: Bundle = bundleOf(
        "eliq_message_type" to type,
        "eliq_message_header" to header,
        "eliq_message_created" to created,
    )
}
