/*
 * Requests exported-electricity data for a location from LocationRepository, but only when PV is
 * shown in the app structure and the export last-fetch timestamp is 0. Units and the base
 * resolution come from the location's exported fuel. Each unit is fetched at the base resolution
 * and rolled up to DAY and MONTH where the resolution order allows.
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

internal class FetchExportUseCaseImpl(
	private val locationRepo: LocationRepository,
	private val appStructureRepo: AppStructureRepository,
) : FetchExportUseCase {
	override suspend fun invoke(location: Location, device: LocationDevice) {
		if (!shouldFetch()) return
		// A location with no exported fuel leaves nothing to fetch.
		val exportFuel = location.fuels?.electricity?.exported ?: return

		// When the remote list of units is absent, both COST and ENERGY are requested.
		val units = exportFuel.units?.map {
			ConsumptionUnit.fromRemote(it)
		} ?: listOf(ConsumptionUnit.COST, ConsumptionUnit.ENERGY)
		val resolution = Resolution.fromRemote(exportFuel.resolution)
		
		// The base-resolution request, limited to two days, runs only while the USAGE PV card is
		// configured, and the card list is read again for every unit.
		units.forEach { unit ->
			if (appStructureRepo.getPVCards().contains(PVCard.USAGE)) {
				locationRepo.fetchLocationEntity(
					unit = unit,
					resolution = resolution,
					entityType = EntityType.EXPORT,
					daysLimit = 2
				)
			}
			if ((resolution.order <= Resolution.DAY.order)) {
				locationRepo.fetchLocationEntity(
					unit = unit,
					resolution = Resolution.DAY,
					entityType = EntityType.EXPORT
				)
			}
			if ((resolution.order <= Resolution.MONTH.order)) {
				locationRepo.fetchLocationEntity(
					unit = unit,
					resolution = Resolution.MONTH,
					entityType = EntityType.EXPORT
				)
			}
		}
	}

	private fun shouldFetch(): Boolean =
		(appStructureRepo.getMainTabs().contains(MainTab.PV) || appStructureRepo.getHomeCards().contains(HomeCard.PV_CARD)) &&
				(locationRepo.getLastFetchTimeStamp(EntityType.EXPORT) == 0L)
}
