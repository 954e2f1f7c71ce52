/*
 * Fetches import price entities at month, day and hour resolution, each only when an insights tab
 * for the matching period shows the electricity price card or graph. The start date is the
 * earliest of the electricity import and consumption start dates, and end dates run past today by
 * per-period insights offsets from the app structure repository. The hour branch also fetches day
 * price limits.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCase
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Electricity
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import java.time.LocalDate

/**
 * Fetches price and limit data provided from LocationRepo
 * based on what cards that are configured
 */
internal class FetchImportPriceUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val appStructureRepo: AppStructureRepository,
    private val getInsightsTabConfigUseCase: GetInsightsTabConfigUseCase
) : FetchImportPriceUseCase {

    override suspend fun invoke(location: Location, device: LocationDevice) {
        // Returns early when neither import nor consumption has a start date, so nothing is
        // fetched at any resolution.
        val fromDate = getFromDate(location.fuels?.electricity) ?: return

        // Offsets push the end dates forward, e.g. a day offset of 1 makes the day and hour ranges
        // end tomorrow.
        val monthOffset = appStructureRepo.getInsightsOffset(InsightsPeriod.MONTH).toLong()
        val dayOffset = appStructureRepo.getInsightsOffset(InsightsPeriod.DAY).toLong()
        val today = LocalDate.now()

        if (shouldFetch(Resolution.MONTH)) {
            locationRepo.fetchLocationEntityForDates(
                ConsumptionUnit.COST,
                Resolution.MONTH,
                EntityType.IMPORT_PRICE,
                fromDate,
                today.plusMonths(monthOffset)
            )
        }
        if (shouldFetch(Resolution.DAY)) {
            locationRepo.fetchLocationEntityForDates(
                ConsumptionUnit.COST,
                Resolution.DAY,
                EntityType.IMPORT_PRICE,
                fromDate,
                today.plusDays(dayOffset)
            )
        }
        // Hourly prices start from yesterday rather than fromDate, while the limits fetched below
        // span the full range from fromDate.
        if (shouldFetch(Resolution.HOUR)) {
            locationRepo.fetchLocationEntityForDates(
                ConsumptionUnit.COST,
                Resolution.HOUR,
                EntityType.IMPORT_PRICE,
                today.minusDays(1),
                today.plusDays(dayOffset)
            )

            // Fetch limits
            locationRepo.fetchDayPriceLimits(fromDate, today.plusDays(dayOffset))
        }
    }

    /**
     * Parses both start strings with the repository's full date-time formatter and keeps the
     * earlier date, or null when both are missing; a string that fails to parse throws instead of
     * being skipped.
     */
    private fun getFromDate(elec: Electricity?): LocalDate? {
        return listOfNotNull(
            elec?.imported?.let { LocalDate.parse(it.from, locationRepo.fullDateTimeFormatter) },
            elec?.consumption?.let { LocalDate.parse(it.from, locationRepo.fullDateTimeFormatter) }
        ).minOrNull()
    }

    /**
     * Maps a resolution to the insights tabs that show it: DAY data feeds the MONTH tab, MONTH
     * data feeds the YEAR and MONTH_PLUS_ONE tabs, and hour, finer and week resolutions read the
     * DAY tab.
     */
    private fun shouldFetch(resolution: Resolution): Boolean {
        val insightsCards =
            when (resolution) {
                Resolution.DAY ->
                    getInsightsTabConfigUseCase(InsightsPeriod.MONTH).cards
                Resolution.MONTH ->
                    getInsightsTabConfigUseCase(InsightsPeriod.YEAR).cards + getInsightsTabConfigUseCase(InsightsPeriod.MONTH_PLUS_ONE).cards
                // Every resolution not listed falls to the else branch, gets no cards and so
                // returns false.
                Resolution.HOUR, Resolution.WEEK, Resolution.MONTH_PLUS, Resolution.HALF_HOUR, Resolution.TENTH_HOUR, Resolution.FOURTH_HOUR ->
                    getInsightsTabConfigUseCase(InsightsPeriod.DAY).cards
                else ->
                    emptyList()
            }

        // True if either the price card or the price graph is configured.
        return insightsCards.contains(InsightsCard.ELECTRICITY_PRICE_CARD) ||
                insightsCards.contains(InsightsCard.ELECTRICITY_PRICE_GRAPH)
    }
}
