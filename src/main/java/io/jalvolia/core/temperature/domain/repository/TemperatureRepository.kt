/*
 * Declares the temperature source: a suspending query over a location, date range and resolution,
 * plus clearing held data.
 */
package io.jalvolia.core.temperature.domain.repository

import io.jalvolia.core.temperature.domain.model.TemperatureResolution

import java.util.Date

interface TemperatureRepository {
    suspend fun getTemperature(
        locationId: Int,
        from: Date,
        to: Date,
        resolution: TemperatureResolution
    ): TemperatureResponse

    fun clearData()
}
