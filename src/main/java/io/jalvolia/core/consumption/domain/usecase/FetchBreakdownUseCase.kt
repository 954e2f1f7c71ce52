package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import java.util.Date

/**
 * Fetches the breakdown of the period that starts on date; the result is read through
 * GetBreakdownUseCase with the same date.
 */
interface FetchBreakdownUseCase {
    suspend operator fun invoke(date: Date, unit: ConsumptionUnit, insightsPeriod: InsightsPeriod)
}
