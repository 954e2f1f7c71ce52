/*
 * Merges one successful location-data response into the repository entry keyed by unit, resolution
 * and entity type. The response is first mapped to LocationData; an empty entry takes it whole.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.network.service.Result2

internal class EntityResponseUpdate(
    private val response: Result2<LocationDataRemote>,
    private val repository: LocationRepositoryImpl,
    private val unit: ConsumptionUnit,
    private val resolution: Resolution,
    private val entityType: EntityType,
) {
    operator fun invoke() {
        // Only a Success is handled: any other result makes this cast throw and leaves the entry
        // unchanged.
        val data: LocationData = (response as Result2.Success).data.toLocationData()
        // Example: an entry holding [c, d] that ends at T, merged with new data [a, b], becomes
        // [a, b, c, d] ending at T; all other fields come from the new data.
        when (val value = repository.getEntityInternal(unit, resolution, entityType).value) {
            null -> repository.getEntityInternal(unit, resolution, entityType).value = data
            // New entries go before the existing ones; the existing end date is kept
            else -> repository.getEntityInternal(unit, resolution, entityType).value =
                data.copy(data = data.data + value.data, to = value.to)
        }
    }
}
