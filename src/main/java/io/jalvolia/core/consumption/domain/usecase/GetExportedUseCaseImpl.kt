/*
 * Returns the location repository's export entity for a unit and resolution, and rescales only
 * energy values on the way out.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType.EXPORT
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit.ENERGY
import io.jalvolia.eliqmodels.insights.Resolution

/**
 * Get Solar Export data from location repository
 */
class GetExportedUseCaseImpl(
    private val locationRepo: LocationRepository,
) : GetExportedUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution,
    ): LiveData<LocationData> =
        when (unit) {
            // For energy each data point is divided by 1000, e.g. 2500.0 becomes 2.5, and null
            // points stay null; other units are returned unchanged.
            ENERGY -> locationRepo.getEntity(unit, resolution, EXPORT).map {
                it.copy(data = it.data.map(::convertTokWh))
            }

            else -> locationRepo.getEntity(unit, resolution, EXPORT)
        }

    private fun convertTokWh(it: Double?) = it?.div(1000)
}
