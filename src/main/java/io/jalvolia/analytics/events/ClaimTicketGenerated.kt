/*
 * Event without custom parameters, so only the version is sent.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class ClaimTicketGenerated : AnalyticsEvent("claim_ticket_generated") {
    override val customParameters = Bundle()
}
