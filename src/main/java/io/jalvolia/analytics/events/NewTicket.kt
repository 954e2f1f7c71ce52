/*
 * Event for a new ticket, carrying the given ticket id under "ticketId".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class NewTicket(ticketId: String) : AnalyticsEvent("eliq_new_ticket") {
    override val customParameters: Bundle = bundleOf(
        "ticketId" to ticketId
    )
}
