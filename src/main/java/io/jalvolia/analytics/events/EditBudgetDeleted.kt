/*
 * Event for a deleted budget, sending the EventFrom remote name as "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class EditBudgetDeleted(period: EventFrom) : AnalyticsEvent("budget_edit_budget_deleted") {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
