/*
 * Analytics event for a top-up click, with the origin as its only parameter.
 */
package io.jalvolia.analytics.events

import androidx.core.os.bundleOf

class TopUpClicked(from: String) : AnalyticsEvent("top_up") {
    override val customParameters = bundleOf(
        "from" to from
    )
}
