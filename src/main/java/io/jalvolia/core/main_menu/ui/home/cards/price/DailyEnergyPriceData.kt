/*
 * Carries one day's hourly prices, the current hour's index, the day's average with its band, and
 * whether the card shows.
 */
package io.jalvolia.core.main_menu.ui.home.cards.price

import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap

data class DailyEnergyPriceData(
    val graphData: List<ConsumptionDateMap>,
    val currentPriceIndex: Int,
    val avgPrice: Double,
    val avgPriceLimit: DailyEnergyPriceDataLimit,
    val navigateToDate: String,
    val showCard: Boolean
)
