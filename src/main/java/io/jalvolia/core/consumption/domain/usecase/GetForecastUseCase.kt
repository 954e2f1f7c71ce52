package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

/**
 * Provides forecast entries for a unit and resolution as observable LiveData.
 */
interface GetForecastUseCase {

    /**
     * Gets forecast entries
     *
     * @param unit unit to be returned
     * @param resolution new resolution for the data
     * @return [LiveData] containing list of entries for the given parameters
     */
    operator fun invoke(unit: ConsumptionUnit, resolution: Resolution): LiveData<List<Forecast>>
}
