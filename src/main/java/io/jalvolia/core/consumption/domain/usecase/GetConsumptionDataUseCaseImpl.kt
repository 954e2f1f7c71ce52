/*
 * Provides consumption data as LiveData that follows the repository's location LiveData.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

class GetConsumptionDataUseCaseImpl(
    private val locationRepo: LocationRepository,
) : GetConsumptionDataUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution,
        forceConsumption: Boolean
    ): LiveData<LocationData> {
        // Each emission of the location LiveData switches to a fresh consumption entity LiveData
        // for the requested unit and resolution. The previous entity LiveData stops being
        // observed, so the output follows the current location.
        return locationRepo.getLocationLiveData().switchMap { locationData ->
            locationRepo.getEntity(
                unit = unit,
                resolution = resolution,
                entityType = EntityType.CONSUMPTION
            )
        }
    }
}
