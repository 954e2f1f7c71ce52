/*
 * Declares the consumption data use case: a unit and a resolution, with an optional force flag
 * that defaults to false, give observable location data.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

interface GetConsumptionDataUseCase {
    operator fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution,
        forceConsumption: Boolean = false
    ): LiveData<LocationData>
}
