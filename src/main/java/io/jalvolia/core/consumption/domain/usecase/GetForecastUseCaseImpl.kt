/*
 * Supplies forecast entries for a unit and resolution, chosen again through switchMap each time
 * the repository's location LiveData emits. Cost forecasts are replaced by an empty list when the
 * IMPORT feature is configured for the resolution and the location has imported data. Energy
 * forecasts are divided by 1000, and every other case passes the repository's list through
 * unchanged.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCase
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit.COST
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit.ENERGY
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.insights.Resolution.DAY
import io.jalvolia.eliqmodels.insights.Resolution.FOURTH_HOUR
import io.jalvolia.eliqmodels.insights.Resolution.HALF_HOUR
import io.jalvolia.eliqmodels.insights.Resolution.HOUR
import io.jalvolia.eliqmodels.insights.Resolution.MONTH
import io.jalvolia.eliqmodels.insights.Resolution.MONTH_PLUS
import io.jalvolia.eliqmodels.insights.Resolution.TENTH_HOUR
import io.jalvolia.eliqmodels.insights.Resolution.WEEK
import io.jalvolia.eliqmodels.location.Location

class GetForecastUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val getInsightsTabFeaturesUseCase: GetInsightsTabFeaturesUseCase,
) : GetForecastUseCase {

    override fun invoke(unit: ConsumptionUnit, resolution: Resolution): LiveData<List<Forecast>> =
        locationRepo.getLocationLiveData().switchMap { location ->
            when {
                // The forecast LiveData is still observed here, so the result emits an empty list
                // each time the forecast emits rather than never emitting at all.
                unit == COST && hasImportFeature(resolution) && hasImportData(
                    location
                ) -> locationRepo.getForecast(
                    unit,
                    resolution
                ).map { emptyList<Forecast>() } // no forecast for import data

                // Energy is checked after the import case, but that case only matches cost, so
                // every energy forecast is scaled, e.g. forecast 1200.0 becomes 1.2, and null
                // stays null.
                unit == ENERGY -> locationRepo.getForecast(unit,
                    resolution).map { list -> list.map(::convertTokWh) }

                else -> locationRepo.getForecast(unit, resolution)
            }
        }

    private fun convertTokWh(it: Forecast) = it.copy(forecast = it.forecast?.div(1000))

    private fun hasImportData(location: Location?): Boolean =
        location?.fuels?.electricity?.imported != null

    /**
     * DAY reads the MONTH features, MONTH joins the YEAR and MONTH_PLUS_ONE lists, and the listed
     * sub-day resolutions plus MONTH_PLUS and WEEK read the DAY features; any other resolution
     * yields false.
     */
    private fun hasImportFeature(resolution: Resolution): Boolean {
        val featuresDay = when (resolution) {
            DAY -> getInsightsTabFeaturesUseCase(InsightsPeriod.MONTH)

            MONTH -> getInsightsTabFeaturesUseCase(InsightsPeriod.YEAR) + getInsightsTabFeaturesUseCase(
                InsightsPeriod.MONTH_PLUS_ONE
            )

            HOUR, FOURTH_HOUR, TENTH_HOUR, HALF_HOUR, MONTH_PLUS, WEEK -> getInsightsTabFeaturesUseCase(
                InsightsPeriod.DAY
            )

            else -> emptyList()
        }

        return featuresDay.contains(InsightsFeature.IMPORT)
    }
}
