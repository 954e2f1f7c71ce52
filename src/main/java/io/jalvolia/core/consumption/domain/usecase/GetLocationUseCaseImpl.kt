/*
 * Hands both location reads straight to the repository. invoke returns its LiveData stream, and
 * getFirstLocation returns its current synchronous value, which may be null.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.location.Location

class GetLocationUseCaseImpl(val locationRepository: LocationRepository) :
    GetLocationUseCase {
    override fun invoke(): LiveData<Location?> =
        locationRepository.getLocationLiveData()

    override fun getFirstLocation(): Location? = locationRepository.getLocation()
}
