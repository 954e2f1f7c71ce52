/*
 * Holds a location's consumption series with its unit. NoData carries only the unit and always an
 * empty list, while Data carries the supplied list, so callers can read data without checking
 * which case they have.
 */
package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

sealed class LocationDataWrapper {
    abstract val unit: ConsumptionUnit
    abstract val data: List<ConsumptionDateMap>

    data class NoData(
        override val unit: ConsumptionUnit,
    ) : LocationDataWrapper() {
        override val data = emptyList<ConsumptionDateMap>()
    }

    data class Data(
        override val unit: ConsumptionUnit,
        override val data: List<ConsumptionDateMap>,
    ) : LocationDataWrapper()
}
