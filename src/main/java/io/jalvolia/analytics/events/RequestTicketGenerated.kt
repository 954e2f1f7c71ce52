/*
 * Parameterless event whose bundle contains only the version entry.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class RequestTicketGenerated : AnalyticsEvent("request_ticket_generated") {
    override val customParameters = Bundle()
}
