/*
 * Loads production entity data from the repository and requests it again whenever the location
 * LiveData emits. Energy values are divided by 1000, and other units pass through unchanged.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

class GetProductionUseCaseImpl(
    internal val locationRepo: LocationRepository
) : GetProductionUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution
    ): LiveData<LocationData> =
        locationRepo.getLocationLiveData().switchMap {
            when (unit) {
                ConsumptionUnit.ENERGY -> {
                    locationRepo.getEntity(unit, resolution, EntityType.PRODUCTION).map {
                        it.copy(data = it.data.map { itInner -> convertTokWh(itInner) })
                    }
                }
                else -> {
                    locationRepo.getEntity(unit, resolution, EntityType.PRODUCTION)
                }
            }
        }

    /**
     * Null stays null, and for example 1500.0 becomes 1.5.
     */
    internal fun convertTokWh(it: Double?): Double? = it?.let { it / 1000 }
}
