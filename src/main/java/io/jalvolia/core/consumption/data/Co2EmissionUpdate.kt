/*
 * Writes the CO2 emission from a location-data response into the repository's co2Emission holder;
 * any result other than Success stores CO2Emission(-1.0, -1.0), so every call overwrites the
 * holder.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.network.service.Result2

internal class Co2EmissionUpdate(private val response: Result2<LocationDataRemote>, private val repository: LocationRepositoryImpl) {
    operator fun invoke() {
        if (response is Result2.Success) {
            repository.co2Emission.value = response.data.co2emission
        } else {
            repository.co2Emission.value = CO2Emission(-1.0, -1.0)
        }
    }
}
