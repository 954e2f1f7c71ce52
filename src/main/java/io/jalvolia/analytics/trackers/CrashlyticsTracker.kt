/*
 * Crash-reporting contract: attaches user id and language, clears them, and records throwables.
 */
package io.jalvolia.analytics.trackers

interface CrashlyticsTracker {
    fun setUserValues(userId: String, languageCode: String)
    fun clearUserValues()
    fun trackException(exception: Throwable)
}
