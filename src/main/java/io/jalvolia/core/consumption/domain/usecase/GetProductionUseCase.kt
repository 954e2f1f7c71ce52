/*
 * Contract for getting production data as LiveData for a consumption unit and resolution.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

interface GetProductionUseCase {

    operator fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution
    ): LiveData<LocationData>
}
