/*
 * Holds color strings for the consumption card: header gradient start and end, plus four label
 * colors.
 */
package io.jalvolia.eliqmodels.dep

data class HomeConsumptionCard(
    val headerBackgroundGradientStartColor: String,
    val headerBackgroundGradientEndColor: String,
    val consumptionTotalPriceLabelColor: String,
    val notEnoughDataLabelColor: String,
    val consumptionTotalAmountLabelColor: String,
    val consumptionMonthLabelColor: String
)
