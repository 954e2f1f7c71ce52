/*
 * Turns consumption, production, grid import and export, price, temperature, forecast and
 * similar-homes data for one selected day, month or year into LiveData streams for the insights
 * cards. The selected unit lives in unitLiveData, and most public streams switchMap on it, so a
 * unit change rebuilds their upstream sources. Raw LocationData is converted into
 * ConsumptionDateMap lists and grouped by keySelector, and only the group whose key equals `key`
 * is kept for the selected period. The graph filter held by FilterState decides whether price and
 * temperature sources are fetched at all. The public stream getters build a new LiveData chain on
 * every access, so a caller should read each one once and keep the result.
 */
package io.jalvolia.core.main_menu.ui.insights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.SelectableGraph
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
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.consumption.model.SimilarHomesErrorStatus
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.DailyPriceDataWrapper
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.GetDailyPriceCardDataUseCase
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.similar_homes.ResultStatus
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * monthNumber must be zero-based like Calendar.MONTH, because keySelector and
 * getMonthComparisonValues use Calendar month values directly; January is 0, so a month tab for
 * March passes 2.
 */
class UsageViewModel(
    val year: Int,
    val monthNumber: Int? = null,
    val dayNumber: Int? = null,
    private val insightsPeriod: InsightsPeriod,
    private val getConsumptionDataUseCase: GetConsumptionDataUseCase,
    private val getProductionUseCase: GetProductionUseCase,
    private val getImportedUseCase: GetImportedUseCase,
    private val getExportedUseCase: GetExportedUseCase,
    private val getSimilarHomesDataUseCase: GetSimilarHomesDataUseCase,
    private val getForecastUseCase: GetForecastUseCase,
    private val getImportPriceUseCase: GetImportPriceUseCase,
    private val getTemperatureUseCase: GetTemperatureUseCase,
    val getInsightsTabConfigUseCase: GetInsightsTabConfigUseCase,
    val getHighResolutionUseCase: GetHighResolutionUseCase,
    private val getBreakdownUseCase: GetBreakdownUseCase,
    private val fetchBreakdownUseCase: FetchBreakdownUseCase,
    private val getDailyPriceCardDataUseCase: GetDailyPriceCardDataUseCase,
    private val filterState: FilterState
) : ViewModel() {

    /**
     * Resolved once at construction; supplies the default unit, the cards, the filters and the
     * feature flags that gate which sources are attached below.
     */
    private val tabConfig = getInsightsTabConfigUseCase(insightsPeriod)

    /**
     * Identifies the selected period in the same format keySelector produces; for example day 5,
     * month 2, year Y gives "5 2 Y", month 2 alone gives "2 Y", and neither gives "Y".
     */
    private val key = dayNumber?.let { "$it $monthNumber $year" }
        ?: monthNumber?.let { "$monthNumber $year" }
        ?: "$year"

    /**
     * Day tabs take their resolution from getHighResolutionUseCase, and the other periods use one
     * step finer than the period itself; consumption, production, import, export, forecast and
     * temperature all share this value.
     */
    private val resolution: Resolution = when (insightsPeriod) {
        InsightsPeriod.DAY -> {
            getHighResolutionUseCase()
        }
        InsightsPeriod.MONTH -> Resolution.DAY
        InsightsPeriod.MONTH_PLUS_ONE -> Resolution.DAY
        InsightsPeriod.YEAR -> Resolution.MONTH
    }

    /**
     * Price data uses a fixed HOUR resolution on day tabs instead of the high-resolution value,
     * and otherwise mirrors resolution.
     */
    private val resolutionPrice: Resolution = when (insightsPeriod) {
        InsightsPeriod.DAY -> {
            Resolution.HOUR
        }
        InsightsPeriod.MONTH -> Resolution.DAY
        InsightsPeriod.MONTH_PLUS_ONE -> Resolution.DAY
        InsightsPeriod.YEAR -> Resolution.MONTH
    }

    /**
     * Starts non-null with the tab's default unit, which is what the !! in unit relies on.
     */
    private val unitLiveData: MutableLiveData<ConsumptionUnit> =
        MutableLiveData(tabConfig.defaultUnit)

    private val filterGraph: LiveData<SelectableGraph?> = filterState.asLiveData()

    /**
     * Because changeUnit posts its value, this can still return the old unit until the main thread
     * has applied the posted value.
     */
    val unit: ConsumptionUnit
        get() = unitLiveData.value!!

    /**
     * Runs in viewModelScope, so the observation stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            filterState.observe()
        }
    }

    /**
     * postValue may be called off the main thread; if several values are posted before the main
     * thread runs, observers only receive the last one.
     */
    fun changeUnit(newUnit: ConsumptionUnit) {
        unitLiveData.postValue(newUnit)
    }

    fun changeFilter(filter: SelectableGraph?) {
        filterState.changeFilter(filter)
    }

    /**
     * Each unit emission replaces the previous chart mediator and its sources with new ones for
     * that unit.
     */
    val usageChartData: LiveData<ChartUsageDataWrapper> get() {
        return unitLiveData.switchMap {
            getChartData(it)
        }
    }

    val comparisonData: LiveData<ComparisonDataWrapper> get() {
        return unitLiveData.switchMap {
            getComparisonData(it)
        }
    }

    /**
     * Two stages: first this home's consumption for the unit, then the similar-homes request that
     * is compared against it.
     */
    val comparisonSimilarHomesData: LiveData<ComparisonDataWrapper> get() {
        return unitLiveData.switchMap {
            getConsumptionData(it)
        }.switchMap {
            getSimilarHomesData(it)
        }
    }

    /**
     * Forecast values follow the unit and the period's resolution, and are converted using the
     * selected year and monthNumber.
     */
    val forecastData: LiveData<List<ConsumptionDateMap>> get() {
        return unitLiveData.switchMap { unit ->
            getForecastUseCase(unit, resolution)
        }.map {
            it.toConsumptionDateMapList(year, monthNumber)
        }
    }

    val gridCardData: LiveData<GridDataWrapper> get() {
        return unitLiveData.switchMap {
            getGridCardData(it)
        }
    }

    /**
     * Membership is checked against the tab configuration resolved at construction, so it does not
     * change over the ViewModel's lifetime.
     */
    fun supports(card: InsightsCard): Boolean {
        return tabConfig.cards.contains(card)
    }

    val validCards: List<InsightsCard> get() {
        return tabConfig.cards
    }

    val selectableGraphs: List<SelectableGraph> get() {
        return tabConfig.filters
    }

    /**
     * The breakdown follows unit changes; getDailyPrice below does not depend on the unit.
     */
    fun getBreakdownData(date: Date): LiveData<BreakdownResponse> {
        return unitLiveData.switchMap {
            getBreakdownUseCase(it, date)
        }
    }

    fun getDailyPrice(date: Date): LiveData<DailyPriceDataWrapper> {
        return getDailyPriceCardDataUseCase(date)
    }

    /**
     * Always requests ENERGY, whatever unit is currently selected.
     */
    fun fetchBreakdown(date: Date) {
        viewModelScope.launch {
            fetchBreakdownUseCase(date, ConsumptionUnit.ENERGY, insightsPeriod)
        }
    }

    /**
     * Starts with zeros and hasValidData false so observers get a value at once. Each of the four
     * sources overwrites only its own field with the summed values of its group, so the card fills
     * in as sources arrive in any order. NoData emissions are ignored, which leaves the previous
     * total for that field in place.
     */
    private fun getGridCardData(unit: ConsumptionUnit): LiveData<GridDataWrapper> {
        return MediatorLiveData<GridDataWrapper>().apply {
            value = GridDataWrapper(
                consumption = 0.0,
                production = 0.0,
                fromGrid = 0.0,
                toGrid = 0.0,
                unit = unit,
                hasValidData = false
            )
            addSource(getConsumptionData(unit)) {
                if (it is LocationDataWrapper.Data) {
                    value = value?.copy(
                        consumption = it.data.map { dateMap -> dateMap.consumption }.sum(),
                        unit = unit
                    )
                    // A second copy is needed because validity must be judged on the value that
                    // already contains the new field.
                    value = value?.copy(hasValidData = isValidGridDate(value))
                }
            }
            addSource(getProductionData(unit)) {
                if (it is LocationDataWrapper.Data) {
                    value = value?.copy(
                        production = it.data.map { dateMap -> dateMap.consumption }.sum(),
                        unit = unit
                    )
                    value = value?.copy(hasValidData = isValidGridDate(value))
                }
            }
            addSource(getImportData(unit)) {
                if (it is LocationDataWrapper.Data) {
                    value = value?.copy(
                        fromGrid = it.data.map { dateMap -> dateMap.consumption }.sum(),
                        unit = unit
                    )
                    value = value?.copy(hasValidData = isValidGridDate(value))
                }
            }
            addSource(getExportData(unit)) {
                if (it is LocationDataWrapper.Data) {
                    value = value?.copy(
                        toGrid = it.data.map { dateMap -> dateMap.consumption }.sum(),
                        unit = unit
                    )
                    value = value?.copy(hasValidData = isValidGridDate(value))
                }
            }
        }
    }

    /**
     * A null wrapper gives false. Otherwise the data counts as valid when consumption and
     * production are finite and both positive, or when any grid flow is positive; for example
     * consumption 0, production 0 and toGrid 0.5 gives true.
     */
    private fun isValidGridDate(gridData: GridDataWrapper?): Boolean {
        gridData?.run {
            val validNumbers = !consumption.isInfinite() && !consumption.isNaN()
                    && !production.isInfinite() && !production.isNaN()
            val selfConsumptionCheck =
                validNumbers && production > 0 && consumption > 0
            val consumptionCheck = toGrid > 0 || fromGrid > 0
            val productionCheck =
                validNumbers && production > 0 && consumption > 0
            return (selfConsumptionCheck || consumptionCheck || productionCheck)
        }
        return false
    }

    /**
     * Status comes from the response's result_status, and an absent status counts as NO_ERROR. A
     * comparison is only built when this home has data, the service reports no error and the unit
     * is not COST.
     */
    private fun getSimilarHomesData(current: LocationDataWrapper): LiveData<ComparisonDataWrapper> {
        return getSimilarHomesDataUseCase(current.unit).map {
            val status = it?.result_status.toSimilarHomesErrorStatus()

            // The similar-homes result is scaled with the same factor as this home's consumption,
            // 1000 for ENERGY and 1 otherwise, so both totals are comparable.
            if (current !is LocationDataWrapper.NoData && status == SimilarHomesErrorStatus.NO_ERROR && current.unit != ConsumptionUnit.COST) {
                val result =
                    it?.result.toConsumptionDateMapList(
                        if (current.unit == ConsumptionUnit.ENERGY) 1000 else 1,
                        replaceNullWithZero = true
                    )
                        .groupBy { dateMap -> keySelector(dateMap) }[key]
                // Data carries the similar-homes total first and this home's total second, with
                // the third value fixed at 0.0.
                if (!result.isNullOrEmpty() && result.sumOf { it.consumption } != 0.0) {
                    ComparisonDataWrapper.Data(
                        current.unit,
                        result.sumOf { it.consumption },
                        current.data.sumOf { it.consumption },
                        0.0
                    )
                } else {
                    ComparisonDataWrapper.NoData(current.unit)
                }
            } else {
                // When this home has no data but the service reported no error,
                // NOT_ENOUGH_CONTRIBUTORS is reported instead of NO_ERROR; otherwise the service
                // status is passed through.
                ComparisonDataWrapper.NoData(
                    current.unit,
                    if (current is LocationDataWrapper.NoData && status == SimilarHomesErrorStatus.NO_ERROR) SimilarHomesErrorStatus.NOT_ENOUGH_CONTRIBUTORS else status
                )
            }
        }
    }

    /**
     * The third argument is true only when the tab lacks the IMPORT feature, and ENERGY values are
     * converted with a factor of 1000.
     */
    private fun getConsumptionData(unit: ConsumptionUnit): LiveData<LocationDataWrapper> {
        return getConsumptionDataUseCase(
            unit,
            resolution,
            !tabConfig.features.contains(
                InsightsFeature.IMPORT
            )
        ).map {
            val dataMap =
                it.toConsumptionDateMapList(
                    if (unit == ConsumptionUnit.ENERGY) 1000 else 1,
                    replaceNullWithZero = true
                )
                    .groupBy { dateMap -> keySelector(dateMap) }[key]

            // A group whose values sum to exactly 0.0 is treated as NoData even when it has
            // entries.
            if (!dataMap.isNullOrEmpty() && dataMap.sumOf { data -> data.consumption } != 0.0) {
                LocationDataWrapper.Data(unit, dataMap)
            } else {
                LocationDataWrapper.NoData(unit)
            }
        }
    }

    // Builds a grouping key in the same format as [key] for the given entry's date
    private fun keySelector(dateMap: ConsumptionDateMap): String {
        // Calendar.getInstance uses the default time zone, so an entry close to midnight may land
        // in a different day, month or year group depending on the device zone.
        val cal = Calendar.getInstance().apply {
            time = dateMap.date
        }
        val day = cal.get(Calendar.DATE)
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        // The shape of the key depends on which period numbers the ViewModel was built with, not
        // on the entry, so on a year tab every entry is grouped by year alone.
        return dayNumber?.let { "$day $month $year" } ?: monthNumber?.let { "$month $year" }
        ?: "$year"
    }

    /**
     * Production, import and export are converted without the unit factor that consumption uses,
     * and all three fall back to NoData in the same way through toLocationDataWrapper.
     */
    private fun getProductionData(unit: ConsumptionUnit): LiveData<LocationDataWrapper> {
        return getProductionUseCase(unit, resolution).map {
            it.toLocationDataWrapper(unit)
        }
    }

    private fun getImportData(unit: ConsumptionUnit): LiveData<LocationDataWrapper> {
        return getImportedUseCase(unit, resolution).map {
            it.toLocationDataWrapper(unit)
        }
    }

    private fun getExportData(unit: ConsumptionUnit): LiveData<LocationDataWrapper> {
        return getExportedUseCase(unit, resolution).map {
            it.toLocationDataWrapper(unit)
        }
    }

    /**
     * Price is only fetched while ELECTRICITY_PRICE is the selected filter. Any other filter,
     * including null, yields a constant NoData, and a filter change swaps the upstream source.
     */
    private fun getImportPriceData(): LiveData<LocationDataWrapper> {
        return filterGraph.switchMap {
            if (it == SelectableGraph.ELECTRICITY_PRICE) {
                getImportPriceUseCase(resolutionPrice).map { locationData ->
                    locationData.toLocationDataWrapper(ConsumptionUnit.COST, false)
                }
            } else {
                MutableLiveData(
                    LocationDataWrapper.NoData(
                        ConsumptionUnit.COST
                    )
                )
            }
        }
    }

    /**
     * Same gating as price, keyed on TEMPERATURE; the result is wrapped with COST as its unit and
     * nulls are kept rather than replaced with zero.
     */
    private fun getTemperatureData(): LiveData<LocationDataWrapper> {
        return filterGraph.switchMap {
            if (it == SelectableGraph.TEMPERATURE) {
                getTemperatureUseCase(resolution).map { locationData ->
                    locationData.toLocationDataWrapper(ConsumptionUnit.COST, false)
                }
            } else {
                MutableLiveData(
                    LocationDataWrapper.NoData(
                        ConsumptionUnit.COST
                    )
                )
            }
        }
    }

    /**
     * Price and temperature pass false for replaceNullWithZero; production, import and export rely
     * on the default of true.
     */
    @Suppress("SameParameterValue")
    private fun LocationData.toLocationDataWrapper(
        unit: ConsumptionUnit, replaceNullWithZero: Boolean = true
    ): LocationDataWrapper {
        val dataMap = this.toConsumptionDateMapList(replaceNullWithZero = replaceNullWithZero)
            .groupBy { keySelector(it) }[key]

        // A group that is empty, missing or sums to exactly 0.0 becomes NoData.
        return if (!dataMap.isNullOrEmpty() && dataMap.sumOf { it.consumption } != 0.0) {
            LocationDataWrapper.Data(unit, dataMap)
        } else {
            LocationDataWrapper.NoData(unit)
        }
    }

    /**
     * Every emission replaces the whole wrapper, copying the other series from the previous value
     * so each source updates only its own list. Production, price and temperature sources are
     * attached only when the tab's features or filters include them.
     */
    private fun getChartData(unit: ConsumptionUnit): LiveData<ChartUsageDataWrapper> {
        return MediatorLiveData<ChartUsageDataWrapper>().apply {
            // The filter is read when each value is built, so a filter change is reflected only
            // when a source emits, and price and temperature emit because they follow filterGraph.
            value = ChartUsageDataWrapper.NoData(unit, filterGraph.value)
            addSource(getConsumptionData(unit)) {
                // Consumption and production ignore NoData, keeping the last lists they supplied.
                if (it is LocationDataWrapper.Data) {
                    value = ChartUsageDataWrapper.Data(
                        it.unit,
                        filterGraph.value,
                        it.data,
                        value?.production ?: listOf(),
                        value?.price ?: listOf(),
                        value?.temperature ?: listOf()
                    )
                }
            }
            if (tabConfig.features.contains(InsightsFeature.PRODUCTION)) {
                addSource(getProductionData(unit)) {
                    if (it is LocationDataWrapper.Data) {
                        value = ChartUsageDataWrapper.Data(
                            it.unit,
                            filterGraph.value,
                            value?.consumption ?: listOf(),
                            it.data,
                            value?.price ?: listOf(),
                            value?.temperature ?: listOf()
                        )
                    }
                }
            }
            if (tabConfig.filters.contains(SelectableGraph.ELECTRICITY_PRICE)) {
                addSource(getImportPriceData()) {
                    // Unlike consumption and production, NoData here writes an empty list, so
                    // leaving the price filter clears the price series.
                    val dataPrice = if (it is LocationDataWrapper.Data) {
                        it.data
                    } else listOf()
                    value = ChartUsageDataWrapper.Data(
                        value?.unit ?: unit,
                        filterGraph.value,
                        value?.consumption ?: listOf(),
                        value?.production ?: listOf(),
                        dataPrice,
                        value?.temperature ?: listOf()
                    )
                }
            }
            if (tabConfig.filters.contains(SelectableGraph.TEMPERATURE)) {
                addSource(getTemperatureData()) {
                    // Likewise, leaving the temperature filter clears the temperature series.
                    val dataTemp = if (it is LocationDataWrapper.Data) {
                        it.data
                    } else listOf()
                    value = ChartUsageDataWrapper.Data(
                        value?.unit ?: unit,
                        filterGraph.value,
                        value?.consumption ?: listOf(),
                        value?.production ?: listOf(),
                        value?.price ?: listOf(),
                        dataTemp
                    )
                }
            }
        }
    }

    /**
     * All entries are grouped by key rather than just the selected one, because the comparison
     * needs neighbouring periods. MONTH uses the month comparison, and every other period,
     * including DAY and MONTH_PLUS_ONE, uses the year one.
     */
    private fun getComparisonData(unit: ConsumptionUnit): LiveData<ComparisonDataWrapper> {
        return getConsumptionDataUseCase(unit, resolution, true).map {
            val consumptionDateList =
                it.toConsumptionDateMapList(
                    if (unit == ConsumptionUnit.ENERGY) 1000 else 1,
                    replaceNullWithZero = true
                )
                    .groupBy { dateMap ->
                        keySelector(
                            dateMap
                        )
                    }
            val (previous, current, twoYears) = when (insightsPeriod) {
                InsightsPeriod.MONTH -> getMonthComparisonValues(consumptionDateList)
                else -> getYearComparisonValues(consumptionDateList)
            }
            // Only previous and current decide between Data and NoData; the two-years value alone
            // never produces Data.
            if (current > 0.0 || previous > 0.0) {
                ComparisonDataWrapper.Data(unit, previous, current, twoYears)
            } else {
                ComparisonDataWrapper.NoData(unit)
            }
        }
    }

    private fun getMonthComparisonValues(consumptionDateList: Map<String, List<ConsumptionDateMap>>): Triple<Double, Double, Double> {
        // For monthNumber 0 and year Y the key is "11 Y-1", the month before, because add rolls
        // the year back. The day is pinned to 1 so the month arithmetic cannot spill into a
        // neighbouring month.
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, monthNumber ?: 0)
            add(Calendar.MONTH, -1)
        }

        // Same month one year earlier; for monthNumber 0 and year Y this gives "0 Y-1".
        val calAnnual = Calendar.getInstance().apply {
            set(Calendar.YEAR, year - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, monthNumber ?: 0)
        }

        val previousKey = "${cal.get(Calendar.MONTH)} ${cal.get(Calendar.YEAR)}"
        val previousAnnual = "${calAnnual.get(Calendar.MONTH)} ${calAnnual.get(Calendar.YEAR)}"

        // A period missing from the grouped map counts as 0.0 rather than failing, for all three
        // values.
        val previousData =
            if (consumptionDateList.keys.contains(previousKey))
                consumptionDateList.getValue(previousKey).sumOf { it.consumption }
            else 0.0
        val currentData =
            if (consumptionDateList.keys.contains(key))
                consumptionDateList.getValue(key).sumOf { it.consumption }
            else 0.0
        val twoYearsData =
            if (consumptionDateList.keys.contains(previousAnnual))
                consumptionDateList.getValue(previousAnnual).sumOf { it.consumption }
            else 0.0
        return Triple(previousData, currentData, twoYearsData)
    }

    /**
     * For year Y this looks up keys "Y-1" and "Y", which only match groups built when neither
     * dayNumber nor monthNumber is set; the third value is always 0.0.
     */
    private fun getYearComparisonValues(consumptionDateList: Map<String, List<ConsumptionDateMap>>): Triple<Double, Double, Double> {
        val keys = consumptionDateList.keys
        val previousData =
            if (keys.contains((year - 1).toString()))
                consumptionDateList.getValue((year - 1).toString()).sumOf { it.consumption }
            else 0.0

        val currentData =
            if (keys.contains(year.toString()))
                consumptionDateList.getValue(year.toString()).sumOf { it.consumption }
            else 0.0
        return Triple(previousData, currentData, 0.0)
    }

    /**
     * The action code is matched literally, and a null status, a null action or an unrecognised
     * code all map to NO_ERROR.
     */
    private fun ResultStatus?.toSimilarHomesErrorStatus(): SimilarHomesErrorStatus {
        return when (this?.action?.code) {
            "sh_not_enough_contributers" -> SimilarHomesErrorStatus.NOT_ENOUGH_CONTRIBUTORS
            "sh_home_profile_insufficent" -> SimilarHomesErrorStatus.HOME_PROFILE_INSUFFICIENT
            "sh_no_matching_group" -> SimilarHomesErrorStatus.NO_MATCHING_GROUP
            else -> SimilarHomesErrorStatus.NO_ERROR
        }
    }
}
