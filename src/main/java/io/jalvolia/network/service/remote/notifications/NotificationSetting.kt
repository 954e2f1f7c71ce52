package io.jalvolia.network.service.remote.notifications

/**
 * One notification type's setting for a location; the switches write the flags back before the
 * setting is sent again.
 */
data class NotificationSetting(
    val type: String,
    val type_id: Int,
    var enabled: Boolean,
    var mute_email: Boolean,
    var mute_push: Boolean,
    var mute_text: Boolean
)
