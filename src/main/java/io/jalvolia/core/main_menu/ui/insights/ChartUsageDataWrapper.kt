/*
 * Holds the series a usage chart draws, plus its unit and an optional graph filter. Callers can
 * read all four series through the parent type, so a NoData value gives empty lists and needs no
 * special case.
 */
package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

sealed class ChartUsageDataWrapper {
    abstract val unit: ConsumptionUnit
    abstract val filter: SelectableGraph?

    abstract val consumption: List<ConsumptionDateMap>
    abstract val production: List<ConsumptionDateMap>
    abstract val price: List<ConsumptionDateMap>
    abstract val temperature: List<ConsumptionDateMap>

    /**
     * The series here are body properties, not constructor parameters, so equals, hashCode and
     * copy ignore them, and each is always an empty list.
     */
    data class NoData(
        override val unit: ConsumptionUnit,
        override val filter: SelectableGraph?
    ) : ChartUsageDataWrapper() {
        override val consumption: List<ConsumptionDateMap> = listOf()
        override val production: List<ConsumptionDateMap> = listOf()
        override val price: List<ConsumptionDateMap> = listOf()
        override val temperature: List<ConsumptionDateMap> = listOf()
    }

    data class Data(
        override val unit: ConsumptionUnit,
        override val filter: SelectableGraph?,
        override val consumption: List<ConsumptionDateMap>,
        override val production: List<ConsumptionDateMap>,
        override val price: List<ConsumptionDateMap>,
        override val temperature: List<ConsumptionDateMap>

    ) : ChartUsageDataWrapper()
}
