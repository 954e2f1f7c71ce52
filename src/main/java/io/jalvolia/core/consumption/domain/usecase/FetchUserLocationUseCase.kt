/*
 * Suspending fetch of the user's locations, reporting the outcome as a result object.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.model.FetchUserLocationsResult

interface FetchUserLocationUseCase {
    suspend operator fun invoke(): FetchUserLocationsResult
}
