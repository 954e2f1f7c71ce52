/*
 * Sends each analytics call on to every tracker in the list and copies user values and failed
 * requests to the separate crash tracker. track hands each tracker the event name and its bundle.
 * Only for a FailedRequest does it also record an exception built from the request's code, message
 * and url. A flag records whether user values were last set or cleared through this object, and
 * hasUserValues reads it back.
 */
package io.jalvolia.analytics

import android.app.Activity

import io.jalvolia.analytics.events.AnalyticsEvent
import io.jalvolia.analytics.events.FailedRequest
import io.jalvolia.analytics.trackers.AnalyticsTracker
import io.jalvolia.analytics.trackers.CrashlyticsTracker
import io.jalvolia.analytics.trackers.NonSuccessfulResponseException

class AnalyticsRepositoryImpl(
    private val crashlyticsTracker: CrashlyticsTracker,
    private val trackers: List<AnalyticsTracker>
) : AnalyticsRepository {

    private var hasUserValues = false

    override fun track(event: AnalyticsEvent) {
        trackers.forEach {
            it.trackEvent(event.name, event.toBundle())
        }

        // The crash tracker never gets ordinary events or screens; only failed requests reach it,
        // and they arrive as exceptions.
        if (event is FailedRequest) {
            crashlyticsTracker.trackException(
                NonSuccessfulResponseException("${event.code} ${event.message} ${event.url}")
            )
        }
    }

    override fun setUserValues(userId: String, languageCode: String) {
        trackers.forEach {
            it.setUserValues(userId, languageCode)
        }
        crashlyticsTracker.setUserValues(userId, languageCode)
        hasUserValues = true
    }

    override fun clearUserValues() {
        trackers.forEach {
            it.clearUserValues()
        }
        crashlyticsTracker.clearUserValues()
        hasUserValues = false
    }

    override fun setCurrentScreen(activity: Activity, screenName: String, screenClass: String) {
        trackers.forEach {
            it.setCurrentScreen(activity, screenName, screenClass)
        }
    }

    override fun hasUserValues(): Boolean {
        return hasUserValues
    }
}
