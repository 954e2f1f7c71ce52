/*
 * Event for starting a budget, sending the given EventFrom's remote name under "from".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class CreateBudget(from: EventFrom) : AnalyticsEvent(
    "budget_create_budget_started"
) {
    override val customParameters: Bundle = bundleOf(
        "from" to from.remoteName
    )
}
