/*
 * Fetches import electricity entities at day and month resolution for each unit, but only when the
 * home screen shows the PV card and no import fetch has been recorded yet. Units come from the
 * location's import data and default to cost and energy. The import's own resolution decides which
 * of the two resolutions are fetched.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Fetches the import electricity entities provided from LocationRepo
 * based on what cards that are configured
 */
internal class FetchImportUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val appStructureRepo: AppStructureRepository
) : FetchImportUseCase {

    override suspend fun invoke(location: Location, device: LocationDevice) {
        if (!shouldFetch()) return

        val imported = location.fuels?.electricity?.imported ?: return
        // Null units means both COST and ENERGY, while an empty list fetches nothing.
        val consumptionUnits = imported.units?.map { ConsumptionUnit.fromRemote(it) }
            ?: listOf(ConsumptionUnit.COST, ConsumptionUnit.ENERGY)
        val resolution = Resolution.fromRemote(imported.resolution)

        // A unit gets a DAY fetch when the import's resolution order is at most DAY's, and a MONTH
        // fetch when it is at most MONTH's; a resolution ordered above MONTH gets neither.
        consumptionUnits.forEach { unit ->
            if (resolution.order <= Resolution.DAY.order) {
                locationRepo.fetchLocationEntity(unit, Resolution.DAY, EntityType.IMPORT)
            }
            if (resolution.order <= Resolution.MONTH.order) {
                locationRepo.fetchLocationEntity(unit, Resolution.MONTH, EntityType.IMPORT)
            }
        }
    }

    /**
     * A last-fetch timestamp of 0 is read as never fetched, so once any import fetch is recorded
     * this use case does nothing.
     */
    private fun shouldFetch(): Boolean {
        return appStructureRepo.getHomeCards().contains(HomeCard.PV_CARD) &&
            locationRepo.getLastFetchTimeStamp(EntityType.IMPORT) == 0L
    }
}
