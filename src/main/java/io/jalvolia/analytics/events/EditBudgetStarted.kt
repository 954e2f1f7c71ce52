/*
 * Event for a started budget edit, sending the EventFrom remote name as "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class EditBudgetStarted(period: EventFrom) : AnalyticsEvent("budget_edit_budget_started") {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
