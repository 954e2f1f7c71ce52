package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.consumption.domain.repository.BreakdownRepository
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import java.util.Calendar
import java.util.Date

/**
 * Fetches the breakdown of the day, month or year that starts on date, for the first location.
 * Without a location nothing is fetched.
 */
class FetchBreakdownUseCaseImpl(
    private val getLocationUseCase: GetLocationUseCase,
    private val breakdownRepository: BreakdownRepository,
) : FetchBreakdownUseCase {

    override suspend fun invoke(date: Date, unit: ConsumptionUnit, insightsPeriod: InsightsPeriod) {
        val locationId = getLocationUseCase.getFirstLocation()?.id ?: return
        // From midnight of date to midnight one period later.
        val from = Utilities.startOfDay(date)
        val to = (from.clone() as Calendar).apply {
            when (insightsPeriod) {
                InsightsPeriod.DAY -> add(Calendar.DAY_OF_MONTH, 1)
                InsightsPeriod.YEAR -> add(Calendar.YEAR, 1)
                else -> add(Calendar.MONTH, 1)
            }
        }
        breakdownRepository.fetchBreakdown(
            locationId,
            unit,
            insightsPeriod,
            date,
            EliqDateTimeFormatter.getFormattedDateTime(from.time),
            EliqDateTimeFormatter.getFormattedDateTime(to.time)
        )
    }
}
