/*
 * Backend-facing analytics contract: events arrive as a name plus a Bundle of parameters,
 * alongside user values and screen reports.
 */
package io.jalvolia.analytics.trackers

import android.app.Activity
import android.os.Bundle

interface AnalyticsTracker {
    fun setUserValues(userId: String, languageCode: String)
    fun clearUserValues()
    fun trackEvent(eventName: String, bundle: Bundle)
    fun setCurrentScreen(screen: Activity, screenName: String, screenClass: String)
}
