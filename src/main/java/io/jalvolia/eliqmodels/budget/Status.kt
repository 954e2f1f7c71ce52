package io.jalvolia.eliqmodels.budget

import java.io.Serializable
import java.util.Date

/**
 * The progress of a budget in its current period.
 * @param action set while the budget is still being processed
 * @param code "not_ok" when the budget needs to be edited
 * @param data_until the date the consumption data reaches
 * @param forecast the forecast consumption for the whole period
 * @param period_start the start of the period
 * @param value the consumption so far in the period
 */
data class Status(
    val action: Action?,
    val code: String?,
    val data_until: String?,
    val forecast: Double,
    val period_start: Date,
    val value: Double
) : Serializable {
    data class Action(val code: String?) : Serializable
}
