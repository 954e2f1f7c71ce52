/*
 * Contract for analytics: tracking events, setting, clearing and checking the user id and language
 * values, and reporting the current screen.
 */
package io.jalvolia.analytics

import android.app.Activity
import io.jalvolia.analytics.events.AnalyticsEvent

interface AnalyticsRepository {
    fun track(event: AnalyticsEvent)
    fun setUserValues(user_id: String, language_code: String)
    fun clearUserValues()
    fun setCurrentScreen(activity: Activity, screenName: String, className: String)
    fun hasUserValues(): Boolean
}
