/*
 * Analytics event for viewing ToU card details, with the origin as its only parameter.
 */
package io.jalvolia.analytics.events

import androidx.core.os.bundleOf

class ToUCardViewDetails(from: String) : AnalyticsEvent("tou_card_view_details") {
    override val customParameters = bundleOf(
        "from" to from
    )
}
