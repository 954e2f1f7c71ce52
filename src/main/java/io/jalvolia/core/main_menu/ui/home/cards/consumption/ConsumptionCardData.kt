/*
 * Holds everything a consumption card shows: current and previous cost, energy, forecasts, similar
 * homes' energy and an error message. Only loading has no default.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap

data class ConsumptionCardData (
        val costData: ConsumptionData? = null,
        val previousCostData: ConsumptionData? = null,
        val forecastCost: Double? = null,
        val forecastEnergy: Double? = null,
        val energyData: ConsumptionData? = null,
        val similarHomesEnergy: List<ConsumptionDateMap> = emptyList(),
        val errorMessage: String? = null,
        val loading: Boolean)
