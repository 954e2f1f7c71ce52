/*
 * Holds the PV usage card's production data: today's, yesterday's and latest totals, lists for
 * today and the previous day, a resolution defaulting to FOURTH_HOUR, and a loading flag that
 * starts true.
 */
package io.jalvolia.core.main_menu.ui.pv.data

import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.eliqmodels.insights.Resolution

data class PVUsageCardData(
    val todayProduction: ConsumptionDateMap? = null,
    val yesterdayProduction: ConsumptionDateMap? = null,
    val latestProduction: ConsumptionDateMap? = null,
    val todayProductionList: List<ConsumptionDateMap>? = null,
    val previousDayProductionList: List<ConsumptionDateMap>? = null,
    val resolution: Resolution = Resolution.FOURTH_HOUR,
    val loading: Boolean = true
)
