package io.jalvolia.eliqmodels.budget

import java.io.Serializable

/**
 * A budget of a location. Serializable because screens pass it in intents.
 * @param resolution the remote name of the budget period, "week" or "month"
 * @param unit the remote name of the unit of limit and status
 * @param status the current period's progress; null when there is none
 */
data class BudgetsItem(
    val enabled: Boolean,
    val limit: Double,
    val resolution: String,
    val status: Status?,
    val suggested_limit: Double,
    val unit: String
) : Serializable
