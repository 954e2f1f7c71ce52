/*
 * Declares the suspending budget fetch, given a location and its first device.
 */
package io.jalvolia.core.main_menu.budget.domain.usecase

import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

interface FetchBudgetUseCase {
    suspend fun invoke(location: Location, firstDevice: LocationDevice)
}
