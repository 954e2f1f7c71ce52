/*
 * Checks the app structure first, then takes the units and resolution from the location's
 * electricity consumption settings and asks the location repository for consumption entities at
 * day and month resolution. The repository calls are made one after another, unit by unit.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Fetches the daily and monthly consumption entities of a location in every unit it offers, for
 * the insights tab and the home cards that read them.
 */
internal class FetchConsumptionUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val appStructureRepo: AppStructureRepository
) : FetchConsumptionUseCase {

    override suspend fun invoke(location: Location, device: LocationDevice) {
        // Nothing is fetched unless some screen reads the data.
        if (!shouldFetch()) return
        // A location without electricity consumption settings fetches nothing.
        val consumption = location.fuels?.electricity?.consumption ?: return
        // With no units listed, cost and energy are both fetched.
        val units = consumption.units?.map { ConsumptionUnit.fromRemote(it) }
            ?: listOf(ConsumptionUnit.COST, ConsumptionUnit.ENERGY)
        val resolution = Resolution.fromRemote(consumption.resolution)

        // Each unit's day request finishes before its month request starts.
        units.forEach { unit ->
            if (resolution.order <= Resolution.DAY.order) {
                // Runs only when the location's resolution order is not above DAY's.
                locationRepo.fetchLocationEntity(unit, Resolution.DAY, EntityType.CONSUMPTION)
            }
            if (resolution.order <= Resolution.MONTH.order) {
                locationRepo.fetchLocationEntity(unit, Resolution.MONTH, EntityType.CONSUMPTION)
            }
        }
    }

    /**
     * True when the insights tab is present or any home card is consumption summary, budget or PV.
     */
    private fun shouldFetch(): Boolean =
        appStructureRepo.getMainTabs().contains(MainTab.INSIGHTS) ||
            appStructureRepo.getHomeCards().any { it in listOf(HomeCard.CONSUMPTION_SUMMARY, HomeCard.BUDGET, HomeCard.PV_CARD) }
}
