/*
 * Home budget card click event, sending the given EventFrom's remote name under "period".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class BudgetCardClick(period: EventFrom): AnalyticsEvent("budget_home_card_budget_clicked") {
    override val customParameters: Bundle = bundleOf("period" to period.remoteName)
}
