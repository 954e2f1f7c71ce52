/*
 * Suspending fetch of similar-homes data for one location; it returns nothing.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location

interface FetchSimilarHomesDataUseCase {
    suspend operator fun invoke(location: Location)
}
