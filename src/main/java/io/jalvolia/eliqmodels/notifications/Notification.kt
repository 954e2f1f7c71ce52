package io.jalvolia.eliqmodels.notifications

/**
 * A notification of the user.
 * @param content the message; may hold placeholders such as {{day_of_weeek}}
 * @param event what the notification is about
 * @param header the title; may be null or empty
 */
data class Notification(
    val content: String,
    val created_date: String,
    val event: Event,
    val header: String?,
    val id: String,
    val read: Boolean
)
