/*
 * Forwards the user id, language code and exceptions to Firebase Crashlytics, fetching the shared
 * instance through a lambda on every call.
 */
package io.jalvolia.analytics.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics

private val CrashlyticsInstance: () -> FirebaseCrashlytics = { FirebaseCrashlytics.getInstance() }

class CrashlyticsTrackerImpl : CrashlyticsTracker {
    override fun setUserValues(userId: String, languageCode: String) {
        CrashlyticsInstance().setUserId(userId)
        CrashlyticsInstance().setCustomKey("language_code", languageCode)
    }

    override fun clearUserValues() {
        // Clearing writes empty strings over both values that setUserValues sets.
        CrashlyticsInstance().setUserId("")
        CrashlyticsInstance().setCustomKey("language_code", "")
    }

    override fun trackException(exception: Throwable) {
        CrashlyticsInstance().recordException(exception)
    }
}
