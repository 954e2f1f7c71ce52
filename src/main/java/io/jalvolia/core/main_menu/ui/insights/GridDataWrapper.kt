package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import kotlin.math.min

data class GridDataWrapper(
    val production: Double,
    val consumption: Double,
    val toGrid: Double,
    val fromGrid: Double,
    val unit: ConsumptionUnit,
    val hasValidData: Boolean,
) {

    val netProduction = production - consumption
    /**
     * E.g. production 12, consumption 8 gives 50 here and 150 below; zero consumption makes this
     * infinite or undefined, which reads as 100.
     */
    private val netProductionChange = (netProduction/consumption) * 100
    val netProductionPercent = (if (!netProductionChange.isFinite()) 0.0 else netProductionChange) + 100
    val poweredBySolar = min((production/consumption).takeUnless { it.isNaN() } ?: 0.0, 1.0) * 100
}
