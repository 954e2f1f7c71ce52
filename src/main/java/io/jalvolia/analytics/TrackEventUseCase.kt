/*
 * Single-call entry for sending one analytics event, invoked like a function.
 */
package io.jalvolia.analytics

import io.jalvolia.analytics.events.AnalyticsEvent

interface TrackEventUseCase {
    operator fun invoke(event: AnalyticsEvent)
}
