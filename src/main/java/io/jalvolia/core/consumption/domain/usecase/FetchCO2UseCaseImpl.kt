package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import java.util.Calendar

/**
 * Fetches the CO2 emission of the current month, from its first day to the first day of the next
 * month, for the device's fuel.
 */
class FetchCO2UseCaseImpl(
    private val locationRepo: LocationRepository,
) : FetchCO2UseCase {

    override suspend fun invoke(location: Location, device: LocationDevice) {
        val fromDate = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val toDate = (fromDate.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        locationRepo.fetchCO2Data(location.id, device.fuel, fromDate, toDate)
    }
}
