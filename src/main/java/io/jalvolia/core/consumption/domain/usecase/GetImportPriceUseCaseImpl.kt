package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType.IMPORT_PRICE
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit.COST
import io.jalvolia.eliqmodels.insights.Resolution

/**
 * Retrieves information about electricity import prices from location repository.
 */
class GetImportPriceUseCaseImpl(
    private val locationRepo: LocationRepository,
) : GetImportPriceUseCase {

    override fun invoke(resolution: Resolution): LiveData<LocationData> {
        // Before the location has loaded, the request waits for the location LiveData and is
        // repeated on each emission. Once it has loaded, the entity is requested directly and does
        // not follow later location changes.
        return when (locationRepo.getLocation()) {
            // wait for the location to be loaded before requesting the entity
            null -> locationRepo.getLocationLiveData().switchMap {
                locationRepo.getEntity(COST, resolution, IMPORT_PRICE)
            }

            else -> locationRepo.getEntity(COST, resolution, IMPORT_PRICE)
        }
    }
}
