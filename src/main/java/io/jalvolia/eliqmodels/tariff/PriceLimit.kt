package io.jalvolia.eliqmodels.tariff

/**
 * The price ranges of each day from "from" to "to", one list of limits per day.
 */
data class PriceLimit(
    val from: String,
    val limits: List<List<Limit>>,
    val to: String
)
