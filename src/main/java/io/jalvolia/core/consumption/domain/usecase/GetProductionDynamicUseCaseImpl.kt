/*
 * Chooses, for each location emission, whether production figures come from the production use
 * case or the export use case. It switchMaps the location LiveData onto one of the two sources.
 * The choice depends on the unit, on which electricity data the location carries, and on whether
 * the insights features for the resolution include IMPORT. Cost and energy use different tests,
 * and CO2 is rejected.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCase
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location

class GetProductionDynamicUseCaseImpl(
    private val getLocationUseCase: GetLocationUseCase,
    internal val getProductionUc: GetProductionUseCase,
    internal val getExportUc: GetExportedUseCase,
    private val getInsightsTabFeaturesUseCase: GetInsightsTabFeaturesUseCase
) : GetProductionUseCase {

    override fun invoke(
        unit: ConsumptionUnit,
        resolution: Resolution
    ): LiveData<LocationData> {

        // switchMap drops the previous inner source on each new location. Because the CO2
        // exception is thrown inside this lambda, it surfaces only once a location is emitted, not
        // when invoke is called.
        return getLocationUseCase().switchMap { location ->
            when (unit) {
                ConsumptionUnit.COST -> {
                    // Both conditions must hold to pick export. For example, IMPORT enabled for
                    // DAY but no imported data falls back to production.
                    if (hasImportFeature(resolution) && hasImportData(location))
                        getExportUc(unit, resolution)
                    else
                        getProductionUc(unit, resolution)
                }
                ConsumptionUnit.ENERGY -> {
                    // Consumption data present selects production, otherwise export. A null
                    // location therefore goes to export.
                    if (hasConsumptionData(location))
                        getProductionUc(unit, resolution)
                    else
                        getExportUc(unit, resolution)
                }
                ConsumptionUnit.CO2 -> throw IllegalArgumentException("$unit not supported")
            }
        }
    }

    internal fun hasConsumptionData(location: Location?) = location?.fuels?.electricity?.consumption != null

    internal fun hasImportData(location: Location?) = location?.fuels?.electricity?.imported != null

    internal fun hasImportFeature(resolution: Resolution): Boolean {
        // MONTH merges the YEAR and MONTH_PLUS_ONE feature lists. Resolutions not listed give an
        // empty list, so the result is false.
        val list = when (resolution) {
            Resolution.DAY -> getInsightsTabFeaturesUseCase(InsightsPeriod.MONTH)
            Resolution.MONTH -> getInsightsTabFeaturesUseCase(InsightsPeriod.YEAR) + getInsightsTabFeaturesUseCase(InsightsPeriod.MONTH_PLUS_ONE)
            Resolution.HOUR, Resolution.FOURTH_HOUR,
            Resolution.TENTH_HOUR, Resolution.HALF_HOUR,
            Resolution.MONTH_PLUS, Resolution.WEEK -> getInsightsTabFeaturesUseCase(InsightsPeriod.DAY)
            else -> emptyList()
        }
        return list.contains(InsightsFeature.IMPORT)
    }
}
