package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

/**
 * Fetches the CO2 emission of a location's device; it suspends, so call it from a coroutine.
 */
interface FetchCO2UseCase {
    suspend operator fun invoke(location: Location, device: LocationDevice)
}
