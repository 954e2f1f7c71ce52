/*
 * Builds a UsageViewModel for one insights selection. It hands the ViewModel the given year,
 * optional month and day, insights period and FilterState, along with the use cases for
 * consumption, production, imports, exports, similar homes, forecast, prices, temperature, high
 * resolution, breakdown and tab config. The factory keeps these references from construction
 * onward and passes each one straight through in create. As a result, every ViewModel it produces
 * shares the same use-case instances and the same FilterState object.
 */
package io.jalvolia.core.main_menu.ui.insights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchBreakdownUseCase
import io.jalvolia.core.consumption.domain.usecase.GetBreakdownUseCase
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetExportedUseCase
import io.jalvolia.core.consumption.domain.usecase.GetForecastUseCase
import io.jalvolia.core.consumption.domain.usecase.GetHighResolutionUseCase
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCase
import io.jalvolia.core.consumption.domain.usecase.GetImportedUseCase
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCase
import io.jalvolia.core.consumption.domain.usecase.GetSimilarHomesDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetTemperatureUseCase
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.GetDailyPriceCardDataUseCase

/**
 * Month and day default to null, so a caller can give only a year, or a year and month. They reach
 * the ViewModel under the names monthNumber and dayNumber.
 */
internal class UsageViewModelFactory(
    private val year: Int,
    private val month: Int? = null,
    private val day: Int? = null,
    private val insightsPeriod: InsightsPeriod,
    private val getConsumptionDataUseCase: GetConsumptionDataUseCase,
    private val getProductionUseCase: GetProductionUseCase,
    private val getImportedUseCase: GetImportedUseCase,
    private val getTemperatureUseCase: GetTemperatureUseCase,
    private val getExportedUseCase: GetExportedUseCase,
    private val getSimilarHomesDataUseCase: GetSimilarHomesDataUseCase,
    private val getForecastUseCase: GetForecastUseCase,
    private val getInsightsTabConfigUseCase: GetInsightsTabConfigUseCase,
    private val getImportPriceUseCase: GetImportPriceUseCase,
    private val getHighResolutionUseCase: GetHighResolutionUseCase,
    private val getBreakdownUseCase: GetBreakdownUseCase,
    private val fetchBreakdownUseCase: FetchBreakdownUseCase,
    private val getDailyPriceCardDataUseCase: GetDailyPriceCardDataUseCase,
    private val filterState: FilterState,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read. Each call builds a new UsageViewModel and returns it with an
     * unchecked cast to T, so callers should ask this factory only for UsageViewModel or one of
     * its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed by name, so the order here can differ from the constructor order
        // without mixing up same-typed use cases.
        return UsageViewModel(
            year = year,
            monthNumber = month,
            dayNumber = day,
            insightsPeriod = insightsPeriod,
            getConsumptionDataUseCase = getConsumptionDataUseCase,
            getProductionUseCase = getProductionUseCase,
            getImportedUseCase = getImportedUseCase,
            getExportedUseCase = getExportedUseCase,
            getSimilarHomesDataUseCase = getSimilarHomesDataUseCase,
            getForecastUseCase = getForecastUseCase,
            getImportPriceUseCase = getImportPriceUseCase,
            getTemperatureUseCase = getTemperatureUseCase,
            getInsightsTabConfigUseCase = getInsightsTabConfigUseCase,
            getHighResolutionUseCase = getHighResolutionUseCase,
            getBreakdownUseCase = getBreakdownUseCase,
            fetchBreakdownUseCase = fetchBreakdownUseCase,
            getDailyPriceCardDataUseCase = getDailyPriceCardDataUseCase,
            filterState = filterState,
        ) as T
    }
}
