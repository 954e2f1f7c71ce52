/*
 * Fetches temperature data for a location at month and day resolution, in the COST unit. invoke
 * needs electricity data with at least one start date, derived by getFromDate. It then asks
 * shouldFetch whether to request. The actual requests go through LocationRepository, month first.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Electricity
import io.jalvolia.eliqmodels.location.Location
import java.time.LocalDate

/**
* Implementation of [FetchTemperatureUseCase].
* It is responsible for executing fetch temperature requests on specific locations.
*
* @property locationRepo [LocationRepository] used for handling remote/local data.
* @property appStructureRepo [AppStructureRepository] used for getting offset recommendations and getting insights period.
*/
internal class FetchTemperatureUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val appStructureRepo: AppStructureRepository
) : FetchTemperatureUseCase {
    override suspend fun invoke(location: Location, force: Boolean) {
        // Without electricity fuel data the location has no start date, so no temperature request
        // is sent.
        val fuels = location.fuels?.electricity ?: return

        // Returns early when neither imported nor consumption data carries a start date.
        val fromDate = getFromDate(fuels) ?: return
        val recommendations =
            appStructureRepo.getInsightsOffset(InsightsPeriod.MONTH)
        val selectedPeriod =
            appStructureRepo.getInsightsOffset(InsightsPeriod.DAY)

        val today = LocalDate.now()

        // With force false, the fetch runs only while no temperature fetch timestamp is stored.
        if (fromDate == null || !shouldFetch(force)) return

        // One MONTH-resolution request in the COST unit, issued before the DAY request below.
        listOf(Pair(ConsumptionUnit.COST, Resolution.MONTH))
            .forEach { (unit, resolution) ->
                locationRepo.fetchLocationEntity(
                    unit,
                    resolution,
                    EntityType.TEMPERATURE
                )
            }

        listOf(
            Pair(ConsumptionUnit.COST, Resolution.DAY)
        ).forEach { (unit, resolution) ->
            locationRepo.fetchLocationEntity(unit, resolution, EntityType.TEMPERATURE)
        }
    }

    /**
     * Parses each present start string with the repository's fullDateTimeFormatter. A string that
     * does not match makes LocalDate.parse throw.
     */
    private fun getFromDate(elec: Electricity?): LocalDate? {
        val importedFrom =
            elec?.imported?.let { LocalDate.parse(it.from, locationRepo.fullDateTimeFormatter) }
        val consumptionFrom =
            elec?.consumption?.let {
                LocalDate.parse(
                    it.from,
                    locationRepo.fullDateTimeFormatter
                )
            }

        // Returns the earlier of the two dates; if only one is present it is returned, and with
        // none the result is null.
        return listOfNotNull(importedFrom, consumptionFrom).minByOrNull { it }
    }

    /**
     * force bypasses the stored timestamp check, so forced calls always fetch again.
     */
    private fun shouldFetch(force: Boolean): Boolean {
        return force ||
                locationRepo.getLastFetchTimeStamp(EntityType.TEMPERATURE) == 0L
    }
}
