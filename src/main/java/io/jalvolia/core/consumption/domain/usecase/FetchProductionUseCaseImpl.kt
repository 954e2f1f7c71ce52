/*
 * Fetches solar production data for a location, once, and only when the app structure shows a PV
 * main tab or PV home card. invoke reads the production settings from the location's electricity
 * fuel, picks the units and fetches entities through LocationRepository, from finest to coarsest
 * resolution, for each unit. The PV card list decides whether short-interval data is fetched at
 * all. shouldFetch gates the whole run on those PV checks and on the stored production fetch
 * timestamp.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Implementation of [FetchProductionUseCase].
 * It is responsible for executing fetch solar production entity requests on multiple resolutions and units.
 *
 * @property locationRepo [LocationRepository] used for handling remote/local data.
 * @property appStructureRepo [AppStructureRepository] used for checking if should be shown.
 */
internal class FetchProductionUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val appStructureRepo: AppStructureRepository
) : FetchProductionUseCase {
    /**
     * The device parameter is not read; which requests run depends only on the location and the
     * app structure.
     */
    override suspend fun invoke(location: Location, device: LocationDevice) {
        if (!shouldFetch()) return
        // A location with no electricity production block is skipped without any request.
        val production = location.fuels?.electricity?.production ?: return
        // A null unit list falls back to both COST and ENERGY, but an empty list maps to no units,
        // so nothing is fetched.
        val units = production.units?.map { ConsumptionUnit.fromRemote(it) }
            ?: listOf(ConsumptionUnit.COST, ConsumptionUnit.ENERGY)
        val productionResolution = Resolution.fromRemote(production.resolution)

        // Every step below repeats per unit, so two units send the same requests twice with a
        // different unit.
        units.forEach { unit ->
            if (appStructureRepo.getPVCards().contains(PVCard.USAGE)
                && productionResolution.order <= Resolution.TENTH_HOUR.order
            ) {
                // The tenth-hour branch is checked before the fourth-hour one, so at most one of
                // the two short-interval fetches runs per unit; both are limited to 2 days.
                locationRepo.fetchLocationEntity(
                    unit,
                    Resolution.TENTH_HOUR,
                    EntityType.PRODUCTION,
                    daysLimit = 2
                )
            } else if (appStructureRepo.getPVCards().contains(PVCard.USAGE)
                && productionResolution.order <= Resolution.FOURTH_HOUR.order
            ) {
                locationRepo.fetchLocationEntity(
                    unit,
                    Resolution.FOURTH_HOUR,
                    EntityType.PRODUCTION,
                    daysLimit = 2
                )
            }
            // The day and month fetches are separate ifs, so each runs whenever the production
            // resolution's order is at or below theirs, with or without a short-interval fetch.
            if (productionResolution.order <= Resolution.DAY.order) {
                locationRepo.fetchLocationEntity(unit, Resolution.DAY, EntityType.PRODUCTION)
            }
            if (productionResolution.order <= Resolution.MONTH.order) {
                locationRepo.fetchLocationEntity(unit, Resolution.MONTH, EntityType.PRODUCTION)
            }
        }
    }

    /**
     * Returns true only when PV is shown somewhere and no production fetch timestamp is stored
     * (value 0L), so a completed fetch blocks later calls.
     */
    private fun shouldFetch(): Boolean {
        return (appStructureRepo.getMainTabs().contains(MainTab.PV) || appStructureRepo.getHomeCards().contains(HomeCard.PV_CARD)) &&
                locationRepo.getLastFetchTimeStamp(EntityType.PRODUCTION) == 0L
    }
}
