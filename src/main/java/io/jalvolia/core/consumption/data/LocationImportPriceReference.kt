/*
 * Fetches import price data for a location by handing all six arguments unchanged to
 * LocationsDataSource.getLocationImportPrice.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.network.service.Result2

internal class LocationImportPriceReference(
    private val locationsDataSource: LocationsDataSource,
) {
    /**
     * Suspends until the data source responds; the Result2 passes straight through, with neither
     * success nor failure inspected here.
     */
    suspend operator fun invoke(
        locationId: Int,
        type: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        from: String,
        to: String,
    ): Result2<LocationDataRemote> =
        locationsDataSource.getLocationImportPrice(locationId, type, unit, resolution, from, to)
}
