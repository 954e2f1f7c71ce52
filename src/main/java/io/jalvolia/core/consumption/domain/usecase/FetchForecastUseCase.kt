/*
 * Suspend contract that fetches forecast data for a location and one of its devices.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

interface FetchForecastUseCase {
	suspend operator fun invoke(location: Location, device: LocationDevice)
}
