package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

/**
 * Retrieves information about electricity import
 */
fun interface GetImportedUseCase {

    /**
     * Gets import entities
     *
     * @param unit unit to be returned
     * @param resolution new resolution for the data
     * @return [LiveData] containing list of numbers for the given parameters
     */
    operator fun invoke(unit: ConsumptionUnit, resolution: Resolution): LiveData<LocationData>

}
