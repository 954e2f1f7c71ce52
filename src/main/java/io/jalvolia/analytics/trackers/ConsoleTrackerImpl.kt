/*
 * Tracker that writes user values, events and screen changes to the debug log under a fixed tag
 * instead of sending them anywhere. Each call formats its arguments into a map or string and logs
 * it through Timber at debug level.
 */
package io.jalvolia.analytics.trackers

import android.app.Activity
import android.os.Bundle
import timber.log.Timber

class ConsoleTrackerImpl(val tag: String) : AnalyticsTracker {
    override fun setUserValues(userId: String, languageCode: String) {
        val map = mapOf(
            "userId" to userId,
            "languageCode" to languageCode
        )
        Timber.tag(tag).d("setUserValues: $map")
    }

    override fun clearUserValues() {
        Timber.tag(tag).d("Clear user values")
    }

    override fun trackEvent(eventName: String, bundle: Bundle) {
        Timber.tag(tag).d("$eventName: $bundle")
    }

    override fun setCurrentScreen(screen: Activity, screenName: String, screenClass: String) {
        val map = mapOf(
            "activity" to screen::class.java.simpleName,
            "screenName" to screenName,
            "screenClass" to screenClass
        )
        Timber.tag(tag).d("setCurrentScreen: $map")
    }
}
