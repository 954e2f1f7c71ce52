/*
 * Event for a cancelled budget edit, sending the EventFrom remote name as "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class EditBudgetCancelled(period: EventFrom) : AnalyticsEvent("budget_edit_budget_cancelled") {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
