/*
 * Analytics event for a ticket outcome, sending its success flag and message as parameters.
 */
package io.jalvolia.analytics.events

import androidx.core.os.bundleOf

class TicketResult(val success: Boolean, val message: String) :
    AnalyticsEvent("eliq_ticket_result") {
    override val customParameters = bundleOf(
        "success" to success,
        "message" to message
    )
}
