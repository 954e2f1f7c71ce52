/*
 * Fetches today's daily-resolution temperature for the stored location. It falls back to a
 * placeholder reading in three cases: there is no location id, the app structure lacks temperature
 * and the call is not forced, or the repository reports an error. The placeholder has a NaN
 * temperature, a zero timestamp and an empty provider.
 */
package io.jalvolia.core.temperature.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.model.TemperatureResolution
import io.jalvolia.core.temperature.domain.repository.TemperatureRepository
import io.jalvolia.core.temperature.domain.repository.TemperatureResponse

import java.util.Calendar
import java.util.Date

internal class GetCurrentLocationTemperatureUseCaseImpl(
    private val tempRepo: TemperatureRepository,
    private val appStructureRepo: AppStructureRepository,
    private val locationRepository: LocationRepository
) : GetCurrentLocationTemperatureUseCase {
    override suspend fun invoke(force: Boolean): Temperature {
        val selectedLocationId = locationRepository.getLocation()?.id
        val selectedDate = Date()
        // The window runs from now to the same clock time tomorrow, for example 10:00 today to
        // 10:00 tomorrow.
        val nextDay = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }.time

        // A null id skips the repository call entirely.
        return if (selectedLocationId != null) {
            // A forced request skips the app structure's temperature flag
            if (appStructureRepo.hasTemperature || force) {
                when (val response = tempRepo.getTemperature(selectedLocationId, selectedDate, nextDay, TemperatureResolution.DAY)) {
                    is TemperatureResponse.Success -> response.data
                    is TemperatureResponse.Error -> Temperature(Float.NaN, 0, "")
                }
            } else {
                // This is the same NaN placeholder as the error branch, so callers cannot tell
                // these fallback cases apart from the returned value.
                Temperature(
                    temperature = Float.NaN,
                    lastUpdatedTimeStamp = 0,
                    provider = ""
                )
            }
        } else {
            Temperature(
                temperature = Float.NaN,
                lastUpdatedTimeStamp = 0,
                provider = ""
            )
        }
    }
}
