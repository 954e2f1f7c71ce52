/*
 * Carries the figures for comparing a home's consumption with a comparison value and a
 * previous-period value. When those figures are missing, it carries an error status instead. Both
 * cases expose the unit.
 */
package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.core.consumption.model.SimilarHomesErrorStatus
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

sealed class ComparisonDataWrapper {
    abstract val unit: ConsumptionUnit

    data class Data(
        override val unit: ConsumptionUnit,
        val comparisonConsumption: Double,
        val consumption: Double,
        val previousMonthYearConsumption: Double,
    ) : ComparisonDataWrapper()

    data class NoData(
        override val unit: ConsumptionUnit,
        val errorStatus: SimilarHomesErrorStatus = SimilarHomesErrorStatus.NO_ERROR
    ) : ComparisonDataWrapper()
}
