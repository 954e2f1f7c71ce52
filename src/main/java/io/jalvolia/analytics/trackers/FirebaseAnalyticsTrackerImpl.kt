/*
 * Forwards tracker calls to Firebase Analytics. The user id and the language_code user property
 * are always set or cleared as a pair. Events are logged under the given name with the caller's
 * bundle, and screens are reported as Firebase's standard screen-view event.
 */
package io.jalvolia.analytics.trackers

import android.app.Activity
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Takes no Context: the Firebase Analytics instance is fetched on each call from the default
 * FirebaseApp's context.
 */
class FirebaseAnalyticsTrackerImpl : AnalyticsTracker {
    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

    override fun setUserValues(userId: String, languageCode: String) {
        analytics.setUserId(userId)
        analytics.setUserProperty("language_code", languageCode)
    }

    override fun clearUserValues() {
        // Passing null removes the user id and the property rather than storing an empty value.
        analytics.setUserId(null)
        analytics.setUserProperty("language_code", null)
    }

    override fun trackEvent(eventName: String, bundle: Bundle) {
        analytics.logEvent(eventName, bundle)
    }

    override fun setCurrentScreen(screen: Activity, screenName: String, screenClass: String) {
        // The screen name and class travel as the standard screen-view parameters in a fresh
        // bundle built for each call.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }
}
