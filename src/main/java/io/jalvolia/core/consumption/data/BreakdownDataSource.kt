/*
 * Loads a location's breakdown for one unit over a from–to range from the API. BaseDataSource's
 * getResult wraps the suspending call into a Result2.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.eliqmodels.breakdown.BreakdownResult
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

class BreakdownDataSource(private val service: EliqApi) : BaseDataSource() {
    suspend fun getBreakdown(
        locationId: Int,
        unit: String,
        from: String,
        to: String
    ): Result2<BreakdownResult> = getResult {
        service.getLocationBreakdown(locationId, unit, from, to)
    }
}
