/*
 * Fetches forecast series for both COST and ENERGY: the current month by day and the coming year
 * by month. Each resolution is requested only when the insights-tab features of its matching
 * period include FORECAST.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCase
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

import java.time.LocalDateTime

class FetchForecastUseCaseImpl(
	private val locationRepo: LocationRepository,
	private val getInsightsTabConfigUseCase: GetInsightsTabFeaturesUseCase,
) : FetchForecastUseCase {

	private val validUnits = listOf(ConsumptionUnit.COST, ConsumptionUnit.ENERGY)
	private val validResolutions = listOf(Resolution.DAY, Resolution.MONTH)

	override suspend fun invoke(location: Location, device: LocationDevice) {
		// The current time of day is kept, so a call on the 17th at 14:30 gives a startPeriod of
		// the 1st of that month at 14:30.
		val startPeriod = LocalDateTime.now().withDayOfMonth(1)
		// Pairs DAY with an end date one month after startPeriod, and MONTH with an end date one
		// year after it.
		val period = validResolutions.zip(
			listOf(
				startPeriod.plusMonths(1),
				startPeriod.plusYears(1)
			)
		)

		validUnits.forEach { unit ->
			period.forEach { (resolution, toDate) ->
				if (shouldFetch(resolution)) {
					locationRepo.fetchLocationForecast(
						locationId = location.id,
						fuel = device.fuel,
						unit = unit,
						resolution = resolution,
						fromDate = startPeriod,
						toDate = toDate
					)
				}
			}
		}
	}

	/**
	 * MONTH checks the YEAR and MONTH_PLUS_ONE feature lists joined together, DAY checks MONTH,
	 * the listed finer resolutions check DAY, and any other resolution yields no features.
	 */
	private fun shouldFetch(resolution: Resolution): Boolean = when (resolution) {
		Resolution.MONTH -> getInsightsTabConfigUseCase(InsightsPeriod.YEAR) + getInsightsTabConfigUseCase(
			InsightsPeriod.MONTH_PLUS_ONE
		)
		Resolution.DAY -> getInsightsTabConfigUseCase(InsightsPeriod.MONTH)
		Resolution.HOUR, Resolution.FOURTH_HOUR, Resolution.TENTH_HOUR, Resolution.HALF_HOUR, Resolution.MONTH_PLUS, Resolution.WEEK -> getInsightsTabConfigUseCase(
			InsightsPeriod.DAY
		)
		else -> emptyList()
	}.contains(InsightsFeature.FORECAST)
}
