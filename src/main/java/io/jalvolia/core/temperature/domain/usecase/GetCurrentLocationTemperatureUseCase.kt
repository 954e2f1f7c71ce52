package io.jalvolia.core.temperature.domain.usecase

import io.jalvolia.core.temperature.domain.model.Temperature

interface GetCurrentLocationTemperatureUseCase {
    /**
     * With force set, the temperature is fetched even when the brand config has no temperature.
     */
    suspend operator fun invoke(force: Boolean = false): Temperature
}
