/*
 * Exposes the location repository's CO2 emission LiveData directly, with no transformation, so
 * observers get whatever the repository emits.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.consumption.CO2Emission

class GetCO2UseCaseImpl(
    private val locationRepo: LocationRepository,
) : GetCO2UseCase {

    override fun invoke(): LiveData<CO2Emission> {
        return locationRepo.getCO2Emission()
    }
}
