package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of [FetchSimilarHomesDataUseCase].
 * It is responsible for executing fetch similar homes entity request on [ConsumptionUnit.ENERGY] units.
 *
 * @property locationRepo [LocationRepository] used for handling remote/local data.
 */
class FetchSimilarHomesDataUseCaseImpl(
    private val locationRepo: LocationRepository,
) : FetchSimilarHomesDataUseCase {

    override suspend fun invoke(location: Location) {

        // Only the first device's fuel is used; with no devices the request falls back to "elec".
        val device = locationRepo.getLocationDevices().firstOrNull()
        val fuel = device?.fuel ?: "elec"
        if (device == null) {
            Timber.d("No device found, fetching similar homes values with default fuel: elec")
        }

        // NonCancellable lets the request finish on the IO dispatcher even if the calling
        // coroutine is cancelled meanwhile.
        withContext(Dispatchers.IO + NonCancellable) {
            locationRepo.fetchMatchingSimilarHomesConsumption(location.id, fuel,ConsumptionUnit.ENERGY)
        }
    }
}
