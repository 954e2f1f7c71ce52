/*
 * Event for a created budget, sending the given EventFrom's remote name under "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class CreateBudgetCreated(period: EventFrom) : AnalyticsEvent(
    "budget_create_budget_created"
) {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
