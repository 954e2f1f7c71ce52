/*
 * Passes the unit straight to the location repository and returns its similar-homes LiveData
 * unchanged. The response may be null, and no conversion happens here.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse

class GetSimilarHomesDataUseCaseImpl(
    private val locationRepo: LocationRepository
) : GetSimilarHomesDataUseCase {
    override fun invoke(unit: ConsumptionUnit): LiveData<SimilarHomesResponse?> =
        locationRepo.getSimilarHomesData(unit)
}
