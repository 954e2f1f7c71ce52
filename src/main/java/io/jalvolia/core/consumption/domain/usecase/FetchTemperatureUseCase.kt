package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.location.Location

interface FetchTemperatureUseCase {
    /**
     * With force set, temperature is fetched even when it was fetched before.
     */
    suspend operator fun invoke(location: Location, force: Boolean = false)
}
