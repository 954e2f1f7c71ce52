package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price

import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceDataLimit
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap

/**
 * One day's hourly import prices: the average with its limit band, and the cheapest and dearest
 * hours (null when the day has no prices, and then showCard is false).
 */
data class DailyPriceDataWrapper(
    val avgPrice: Double,
    val lowestPrice: ConsumptionDateMap?,
    val highestPrice: ConsumptionDateMap?,
    val avgPriceLimit: DailyEnergyPriceDataLimit,
    val showCard: Boolean
)
