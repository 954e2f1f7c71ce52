package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.FetchUserLocationsResult
import io.jalvolia.core.consumption.model.UserLocationError
import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.core.main_menu.ui.home.model.LocationsResult
import io.jalvolia.eliqmodels.location.Location

/**
 * Loads the stored user, refreshes that user's locations and devices, then builds the result from
 * the repository's cached location and devices.
 */
class FetchUserLocationUseCaseImpl(
    private val locationRepository: LocationRepository,
    private val userDAO: UserDAO
) : FetchUserLocationUseCase {

    /**
     * Returns NO_USER when no user is stored. Otherwise the outcome depends only on the cache, so
     * a failed fetch still gives Success if a location and devices were cached earlier.
     */
    override suspend fun invoke(): FetchUserLocationsResult {
        // Step 1: Try to get user
        val user = userDAO.getUser() ?: return FetchUserLocationsResult.Error(UserLocationError.NO_USER)

        // Step 2: try to get user location
        when(val result = locationRepository.fetchLocations(user.id)){
            is LocationsResult.Success -> {
                    // Step 3: try to get devices for the location
                fetchLocationDevices(result.location)
            }
            else -> {
                // the error is not returned here; the cached location state below decides the result
                FetchUserLocationsResult.Error(UserLocationError.NO_LOCATION)
            }

        }

        // Step 4: return success if location data was found
        val location = locationRepository.getLocation()
        val locationDevices = locationRepository.getLocationDevices()
        // A location without any devices is still reported as NO_LOCATION.
        if (location != null && locationDevices.isNotEmpty()) {
            // Only the first cached device is returned.
            return FetchUserLocationsResult.Success(location = location, firstDevice = locationDevices.first())
        }

        // Step 6: return no location error
        return FetchUserLocationsResult.Error(UserLocationError.NO_LOCATION)
    }

    /**
     * Devices are fetched one location at a time, each call awaited in list order.
     */
    private suspend fun fetchLocationDevices(locations: List<Location>) {
        // devices are only fetched when none are known yet
        if (locationRepository.getLocationDevices().isNullOrEmpty()) {
            locations.forEach {
                locationRepository.fetchLocationDevices(it.id)
            }
        }
    }
}
