/*
 * Left arrow budget event, sending the given EventFrom's remote name under "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class BudgetLeftClick(period: EventFrom) : AnalyticsEvent(
    "budget_left_arrow_clicked"
) {
    override val customParameters: Bundle = bundleOf(
        "period" to period.remoteName
    )
}
