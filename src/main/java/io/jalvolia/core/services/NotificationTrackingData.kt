/*
 * Event type, title and creation date read from a notification's obj data.
 */
package io.jalvolia.core.services

data class NotificationTrackingData(
    val type: String,
    val title: String,
    val created: String
)
