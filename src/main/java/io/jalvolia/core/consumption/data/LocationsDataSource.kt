/*
 * Wraps the EliqApi service so that each remote call about a location returns a Result2 instead of
 * a raw response. The methods turn the typed ConsumptionUnit and Resolution values into their
 * remoteName strings and pass ids and date strings through unchanged. Each call then goes to one
 * of BaseDataSource's wrappers: getResult, or getDeferredResult for the similar-homes call. The
 * class keeps no state beyond the injected service, so calls can be made in any order.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.eliqmodels.forecast.LocationForecast
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse
import io.jalvolia.eliqmodels.tariff.PriceLimit
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

class LocationsDataSource(private val service: EliqApi) : BaseDataSource() {
    /**
     * Keyed by user id rather than location id, and the result is an array because one user can
     * have several locations; the other methods take a location id from these results.
     */
    suspend fun getLocation(userId: Int): Result2<Array<Location>> = getResult {
        service.getLocations(userId)
    }

    suspend fun getLocationDevices(locationId: Int): Result2<Array<LocationDevice>> = getResult {
        service.getLocationDevices(locationId)
    }

    /**
     * Same arguments as getLocationConsumptionWithCo2; the two differ only in the last value
     * passed to the service, which is false here.
     */
    suspend fun getLocationConsumption(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        service.getLocationConsumption(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate,
            false
        )
    }

    /**
     * Same request as getLocationConsumption, except that true is passed as the last service
     * argument.
     */
    suspend fun getLocationConsumptionWithCo2(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        service.getLocationConsumption(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate,
            true
        )
    }

    /**
     * Takes the same six inputs as the consumption calls but returns a LocationForecast rather
     * than LocationDataRemote.
     */
    suspend fun getLocationForecast(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationForecast> = getResult {
        service.getLocationForecast(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    suspend fun getLocationProduction(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        service.getLocationProduction(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    suspend fun getLocationImport(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        service.getLocationImport(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    suspend fun getLocationImportPrice(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        // The service call has five arguments: fuel, then the resolution name, then the dates.
        service.getLocationImportPrices(
            location_id,
            fuel,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    suspend fun getTemperature(
        locationId: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        // The argument order differs from the other calls: dates come before the resolution name.
        // Matching the other methods' order here would send the wrong values to the wrong
        // parameters.
        service.getTemperature(
            locationId,
            fromDate,
            toDate,
            resolution.remoteName
        )
    }
    /**
     * Not tied to a location: only the resolution and the date range reach the service.
     */
    suspend fun getLocationImportPriceLimits(
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<PriceLimit> = getResult {
        service.getLocationImportPriceLimits(
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    suspend fun getLocationExport(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<LocationDataRemote> = getResult {
        service.getLocationExport(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }

    /**
     * The only method that uses getDeferredResult, paired with a service method whose name ends in
     * Async. The helper must match what that service method returns, so the pairing has to change
     * together if either side does.
     */
    suspend fun getSimilarHomesConsumption(
        location_id: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: String,
        toDate: String
    ): Result2<SimilarHomesResponse> = getDeferredResult {
        service.getSimilarHomesConsumptionAsync(
            location_id,
            fuel,
            unit.remoteName,
            resolution.remoteName,
            fromDate,
            toDate
        )
    }
}
