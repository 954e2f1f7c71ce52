/*
 * Chooses, for each location update, whether cost or energy figures come from the consumption
 * source or the import source, and returns that source's LiveData. invoke subscribes to the
 * location stream, and switchMap swaps in a new inner LiveData every time the location emits, so
 * the choice is made again whenever location data changes. The choice depends on the insights
 * features configured for the period that matches the resolution, and on whether the location's
 * electricity fuel has consumption or imported entries.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCase
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit.CO2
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

/**
 * Determines the correct entity for consumption data. Selection of entity depends on configuration
 * and current data set.
 */
class GetConsumptionDynamicUseCaseImpl(
    private val getLocationUseCase: GetLocationUseCase,
    private val getConsumptionUc: GetConsumptionDataUseCase,
    private val getImportUc: GetImportedUseCase,
    private val getInsightsTabFeaturesUseCase: GetInsightsTabFeaturesUseCase,
) : GetConsumptionDataUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution,
        forceConsumption: Boolean,
    ): LiveData<LocationData> {
        // The when runs inside switchMap, so nothing is chosen until the location LiveData emits,
        // and a CO2 request fails at that moment rather than when invoke is called.
        return getLocationUseCase().switchMap { location ->
            when (unit) {
                // Cost uses import only when it is not forced, the IMPORT feature is configured
                // for this resolution and the location has imported data; every other case falls
                // back to consumption.
                COST -> if (forceConsumption) {
                    getConsumptionUc(unit, resolution)
                } else if (hasImportFeature(resolution) && hasImportData(location)) {
                    getImportUc(unit, resolution)
                } else {
                    getConsumptionUc(unit, resolution)
                }

                // Unlike cost, energy ignores the feature configuration: it uses import only when
                // it is not forced and the location lacks consumption data, even if imported data
                // is absent as well.
                ENERGY -> if (forceConsumption || hasConsumptionData(location)) {
                    getConsumptionUc(unit, resolution)
                } else {
                    getImportUc(unit, resolution)
                }

                CO2 -> throw IllegalArgumentException("$unit not supported")
            }
        }
    }

    private fun hasConsumptionData(location: Location?): Boolean =
        location?.fuels?.electricity?.consumption != null

    private fun hasImportData(location: Location?): Boolean =
        location?.fuels?.electricity?.imported != null

    private fun hasImportFeature(resolution: Resolution): Boolean {
        // Each resolution maps to the insights period whose tab features decide the result. For
        // MONTH both period lists are joined, so IMPORT in either one counts, and any resolution
        // not listed gives an empty list and thus false.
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
