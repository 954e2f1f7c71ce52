/*
 * Provides temperature entity data for a resolution. It requests the data from the repository at
 * once when a location is already stored; otherwise it waits for the location LiveData to emit.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

class GetTemperatureUseCaseImpl(
    private val locationRepo: LocationRepository
) : GetTemperatureUseCase {
    override fun invoke(resolution: Resolution): LiveData<LocationData> {
        // The check runs once, at invoke time. When a location exists, the returned LiveData is
        // not re-requested on later location changes.
        return if (locationRepo.getLocation() != null) {
            // Temperature requests always pass COST as the unit, in both branches.
            locationRepo.getEntity(
                ConsumptionUnit.COST,
                resolution,
                EntityType.TEMPERATURE
            )
        } else {
            // No location yet: wait for one before requesting temperature data
            locationRepo.getLocationLiveData().switchMap { location ->
                locationRepo.getEntity(
                    ConsumptionUnit.COST,
                    resolution,
                    EntityType.TEMPERATURE
                )
            }
        }
    }
}
