/*
 * Event with no custom parameters; only the version reaches trackers.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class CreateBudgetCancelled : AnalyticsEvent(
    "budget_create_budget_cancelled"
) {
    override val customParameters: Bundle = Bundle()
}
