package io.jalvolia.eliqmodels.notifications

/**
 * The body of a notifications patch: a list of JSON Patch operations.
 */
class ReplaceNotification : ArrayList<ReplaceNotificationItem>()
