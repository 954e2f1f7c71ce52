/*
 * Filter labels of the insight chart: electricity price and temperature.
 */
package io.jalvolia.eliqmodels.translation

data class InsightChartFilterView(
    val electricity_price: String = "",
    val temperature: String = "",
)
