/*
 * Fetches imported data from the location repository for a given unit and resolution. For energy,
 * it maps each emitted LocationData so that every value in data is divided by 1000. Every other
 * unit is returned exactly as the repository emits it.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

class GetImportedUseCaseImpl(
    private val locationRepo: LocationRepository
) : GetImportedUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution
    ): LiveData<LocationData> =
        when (unit) {
            ConsumptionUnit.ENERGY -> {
                locationRepo.getEntity(unit, resolution, EntityType.IMPORT).map {
                    // copy replaces only data and keeps the other fields. Null entries stay null,
                    // so the list keeps its length and positions.
                    it.copy(data = it.data.map { itInner -> convertTokWh(itInner) })
                }
            }
            else -> {
                locationRepo.getEntity(unit, resolution, EntityType.IMPORT)
            }
        }

    /**
     * Null stays null, and for example 2500.0 becomes 2.5.
     */
    private fun convertTokWh(it: Double?): Double? = it?.let { it / 1000 }
}
