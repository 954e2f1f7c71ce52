/*
 * Refreshes data by clearing the cached data in LocationRepository; nothing else is reset.
 */
package io.jalvolia.core.login.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository

internal class RefreshDataUseCaseImpl(
    private val locationRepository: LocationRepository
) : RefreshDataUseCase {
    override suspend fun invoke() {
        locationRepository.clearData()
    }
}
