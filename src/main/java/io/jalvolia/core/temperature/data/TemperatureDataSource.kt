/*
 * Fetches temperature for a location over a date range by turning the domain arguments into the
 * string forms the remote API call takes. The call runs inside getResult from BaseDataSource,
 * which produces the Result2 handed back to callers.
 */
package io.jalvolia.core.temperature.data

import io.jalvolia.core.temperature.domain.model.TemperatureResolution
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface TemperatureDataSource {
    suspend fun fetchTemperature(
        locationId: Int,
        from: Date,
        to: Date,
        resolution: TemperatureResolution
    ): Result2<LocationDataRemote>

    class TemperatureDataSourceImpl(
        val service: EliqApi,
    ) : BaseDataSource(), TemperatureDataSource {

        // Dates are sent as year-month-day only, so any time of day in from and to is dropped.
        private val remoteDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        override suspend fun fetchTemperature(
            locationId: Int,
            from: Date,
            to: Date,
            resolution: TemperatureResolution
        ) = getResult {
            service.getTemperature(
                locationId,
                remoteDate.format(from),
                remoteDate.format(to),
                toRemote(resolution)
            )
        }

        // Maps each resolution to its lowercase API value.
        private fun toRemote(resolution: TemperatureResolution) = when (resolution) {
            TemperatureResolution.DAY -> "day"
            TemperatureResolution.MONTH -> "month"
        }
    }
}
