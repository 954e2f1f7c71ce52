/*
 * Event for a saved budget edit, sending the EventFrom remote name as "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class EditBudgetEdited(period: EventFrom) : AnalyticsEvent("budget_edit_budget_edited") {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
