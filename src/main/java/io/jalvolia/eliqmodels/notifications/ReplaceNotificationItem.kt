package io.jalvolia.eliqmodels.notifications

/**
 * A JSON Patch operation that marks the patched notifications as read.
 */
data class ReplaceNotificationItem(
    val op: String = "replace",
    val path: String = "/read",
    val value: Boolean = true
)
