package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Fetches consumption data for a location; it suspends, so call it from a coroutine.
 */
interface FetchConsumptionUseCase {
    suspend operator fun invoke(location: Location, device: LocationDevice)
}
