/*
 * Serves the latest temperature for a location, fetching from the data source at most once per
 * elapsed day and otherwise returning the cached reading. The cache is a single Temperature held
 * in current, replaced only on a successful fetch and reset by clearData so that the next call
 * fetches again.
 */
package io.jalvolia.core.temperature.data

import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.model.TemperatureResolution
import io.jalvolia.core.temperature.domain.repository.TemperatureRepository
import io.jalvolia.core.temperature.domain.repository.TemperatureResponse
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.network.service.Result2
import java.util.Date
import java.util.concurrent.TimeUnit

class TemperatureRepositoryImpl(private val dataSource: TemperatureDataSource) :
    TemperatureRepository {
    /**
     * A zero timestamp makes the first call always count as stale.
     */
    private var current = Temperature(Float.NaN, 0, "")
    private val hardcodedProvider = "MET Norway"

    override suspend fun getTemperature(
        locationId: Int,
        from: Date,
        to: Date,
        resolution: TemperatureResolution
    ): TemperatureResponse {
        // While the cache is fresh, the cached reading is returned for any arguments, not only the
        // ones it was fetched with.
        return when {
            temperatureTimestampTooOld() -> {
                when (val result = dataSource.fetchTemperature(locationId, from, to, resolution)) {
                    is Result2.Success -> {
                        current = result.data.toDomain()
                        TemperatureResponse.Success(current)
                    }

                    is Result2.SuccessEmpty -> {
                        // Failures leave current untouched, so the next call tries the fetch
                        // again.
                        TemperatureResponse.Error
                    }

                    is Result2.Error -> {
                        TemperatureResponse.Error
                    }
                }
            }

            else -> TemperatureResponse.Success(current)
        }
    }

    /**
     * Elapsed time is truncated to whole days, so this turns true only after 24 hours; for
     * example, 23 hours converts to 0.
     */
    private fun temperatureTimestampTooOld(): Boolean =
        TimeUnit.DAYS.convert(
            System.currentTimeMillis() - current.lastUpdatedTimeStamp,
            TimeUnit.MILLISECONDS
        ) > 0

    private fun LocationDataRemote.toDomain() = Temperature(
        data.firstOrNull()?.toFloat() ?: Float.NaN,
        System.currentTimeMillis(),
        hardcodedProvider
    )

    private fun io.jalvolia.network.service.remote.location.TemperatureResponse.toDomain() = Temperature(
        temperatures.firstOrNull() ?: Float.NaN,
        System.currentTimeMillis(),
        hardcodedProvider
    )

    override fun clearData() {
        current = Temperature(Float.NaN, 0, "")
    }
}
