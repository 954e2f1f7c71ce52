/*
 * Text colours, as strings, for the PV card's production value and trend.
 */
package io.jalvolia.eliqmodels.dep

data class HomePVCard(
    val productionValueTextColor: String,
    val trendTextColor: String,
)
