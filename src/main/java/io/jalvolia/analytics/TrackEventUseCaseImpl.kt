/*
 * Hands each event straight to the analytics repository's track method and adds nothing of its
 * own.
 */
package io.jalvolia.analytics

import io.jalvolia.analytics.events.AnalyticsEvent

class TrackEventUseCaseImpl(private val analyticsRepository: AnalyticsRepository) : TrackEventUseCase {
    override fun invoke(event: AnalyticsEvent) = analyticsRepository.track(event)
}
