package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import io.jalvolia.core.utilities.Utilities
import java.util.Calendar
import java.util.Date

/**
 * Fetches the CO2 emission of the current month, from its first day to the first day of the next
 * month, for the device's fuel.
 */
class FetchCO2UseCaseImpl(
    private val locationRepo: LocationRepository,
) : FetchCO2UseCase {

    override suspend fun invoke(location: Location, device: LocationDevice) {
        val fromDate = Utilities.startOfMonth(Date())
        val toDate = (fromDate.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        locationRepo.fetchCO2Data(location.id, device.fuel, fromDate, toDate)
    }
}
