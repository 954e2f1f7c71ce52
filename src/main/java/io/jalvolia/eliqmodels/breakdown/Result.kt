package io.jalvolia.eliqmodels.breakdown

/**
 * @param breakdown the value of each category
 * @param total_value the total of the period
 * @param unit the remote name of the unit of the values
 * @param costToEnergyRatio set by the app, not sent by the remote, to show energy values as cost
 */
data class Result(
    val breakdown: List<Breakdown>,
    val total_value: Double,
    var unit: String,
    var costToEnergyRatio: Double = 0.0
)
