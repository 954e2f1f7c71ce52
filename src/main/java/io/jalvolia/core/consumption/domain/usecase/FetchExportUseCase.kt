package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Fetches export data for a location; it suspends, so call it from a coroutine.
 */
interface FetchExportUseCase {
    suspend operator fun invoke(location: Location, device: LocationDevice)
}
