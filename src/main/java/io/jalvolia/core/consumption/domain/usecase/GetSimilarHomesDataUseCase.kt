/*
 * Exposes similar-homes data for one consumption unit as LiveData whose value may be null.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse

interface GetSimilarHomesDataUseCase {
    operator fun invoke(unit: ConsumptionUnit): LiveData<SimilarHomesResponse?>
}
