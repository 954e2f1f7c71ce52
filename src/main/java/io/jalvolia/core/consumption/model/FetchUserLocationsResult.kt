/*
 * Outcome of fetching a user's locations: either a location with its first device, or a location
 * error.
 */
package io.jalvolia.core.consumption.model

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

sealed class FetchUserLocationsResult {
    data class Success(val location: Location, val firstDevice: LocationDevice) : FetchUserLocationsResult()
    data class Error(val error: UserLocationError) : FetchUserLocationsResult()
}
