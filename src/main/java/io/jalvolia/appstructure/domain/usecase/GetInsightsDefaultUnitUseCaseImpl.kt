/*
 * Gives the consumption unit the insights view starts in for a given period; the class is public,
 * but only its own module can construct it.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class GetInsightsDefaultUnitUseCaseImpl internal constructor(private val repository: AppStructureRepository) {
    operator fun invoke(period: InsightsPeriod): ConsumptionUnit = repository.getInsightsDefaultUnit(period)
}
