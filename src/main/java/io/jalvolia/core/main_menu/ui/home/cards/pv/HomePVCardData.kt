/*
 * Immutable home PV card state: daily and monthly consumption and production, month-over-month
 * percent changes, and a loading flag that is true by default.
 */
package io.jalvolia.core.main_menu.ui.home.cards.pv

import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap

data class HomePVCardData(
    val currentDayConsumption: ConsumptionDateMap? = null,
    val currentMonthConsumption: ConsumptionDateMap? = null,
    val currentDayProduction: ConsumptionDateMap? = null,
    val currentMonthProduction: ConsumptionDateMap? = null,
    val consumptionPercentChange: Long? = null,
    val productionPercentChange: Long? = null,
    val loading: Boolean = true,
)
