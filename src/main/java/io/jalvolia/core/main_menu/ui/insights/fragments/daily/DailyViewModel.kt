/*
 * Drives a daily insights screen: it builds the list of selectable days, starts live observers
 * that total cost and energy per day for the header, and fetches data for the day window the user
 * pages to. loadInitialData must run first, because it sets the per-channel resolutions and
 * publishes possibleDates, and fetchData and getHeaderInfo both read those. The four total maps
 * are filled by LiveData observers, and each update stamps newData so the UI knows to call
 * getHeaderInfo again. Fetch results are not returned here; only success or failure is reported
 * through error, and which fetches run depends on the tab config's features and cards.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.InsightsTabConfig
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCase
import io.jalvolia.core.consent.domain.usecase.ShowHighResConsentScreenUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchEntityByDateUseCase
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCase
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.onIO
import io.jalvolia.core.utilities.extensions.onMain
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Electricity
import io.jalvolia.eliqmodels.location.Location
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The nine FetchEntityByDateUseCase parameters share one type, so they are told apart only by
 * position; doFetch picks one by unit and entity type.
 */
class DailyViewModel(
    private val fetchEnergyConsumptionByDate: FetchEntityByDateUseCase,
    private val fetchEnergyProductionByDate: FetchEntityByDateUseCase,
    private val fetchEnergyImportByDate: FetchEntityByDateUseCase,
    private val fetchEnergyExportByDate: FetchEntityByDateUseCase,
    private val fetchCostConsumptionByDate: FetchEntityByDateUseCase,
    private val fetchCostProductionByDate: FetchEntityByDateUseCase,
    private val fetchCostImportByDate: FetchEntityByDateUseCase,
    private val fetchCostExportByDate: FetchEntityByDateUseCase,
    private val fetchImportPriceByDate: FetchEntityByDateUseCase,
    private val getConsumptionDataUseCase: GetConsumptionDataUseCase,
    private val getProductionDataUseCase: GetProductionUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    getInsightsTabConfigUseCase: GetInsightsTabConfigUseCase,
    showHighResConsentScreenUseCase: ShowHighResConsentScreenUseCase,
) : ViewModel() {

    /**
     * These stay null until a location arrives, and doFetch does nothing for a channel whose
     * resolution is still null.
     */
    private var consumptionResolution: Resolution? = null
    private var productionResolution: Resolution? = null
    private var importedResolution: Resolution? = null
    private var exportedResolution: Resolution? = null

    /**
     * Read once at construction for the DAY period; its features and cards decide which observers
     * and fetches are used.
     */
    private val tabConfig: InsightsTabConfig = getInsightsTabConfigUseCase(InsightsPeriod.DAY)

    /**
     * Parses the `from` timestamps of the location's channels in firstDate; LocalDateTime.parse
     * throws DateTimeParseException on any string in another layout.
     */
    private val apiDateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Builds each PossibleDate's dateStr, which getHeaderInfo uses as the lookup key into the
     * total maps.
     */
    private val possibleDatesFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd/MM/yyyy")
    private val _possibleDates: MutableLiveData<List<PossibleDate>> = MutableLiveData(emptyList())
    val possibleDates: LiveData<List<PossibleDate>> get() = _possibleDates
    /**
     * Holds the time in milliseconds of the last total-map update; the value is only a change
     * signal for observers, starting at 0.
     */
    private val newData: MutableLiveData<Long> = MutableLiveData(0L)
    /**
     * Set to true when a fetch reports failure or throws and to false when it succeeds; with
     * several fetches in flight, the last one to finish decides the value.
     */
    val error = MutableLiveData<Boolean>()

    /**
     * Keyed by the string from EliqDateTimeFormatter.getFormattedDate, so a header lookup by
     * dateStr finds a total only when both formats give the same string for a day.
     */
    private var totalConsumptionCost: Map<String, Double> = emptyMap()
    private var totalConsumptionEnergy: Map<String, Double> = emptyMap()
    private var totalProductionCost: Map<String, Double> = emptyMap()
    private var totalProductionEnergy: Map<String, Double> = emptyMap()

    /**
     * Taken from the config at construction and set again to the same expression whenever
     * production totals arrive.
     */
    var hasProduction = tabConfig.features.contains(InsightsFeature.PRODUCTION)

    fun hasNewData(): LiveData<Long> {
        return newData
    }

    fun hasUnitSegment(): Boolean {
        return tabConfig.features.contains(InsightsFeature.UNIT_SEGMENT)
    }

    fun hasInfoButton(): Boolean {
        return tabConfig.features.contains(InsightsFeature.INFO_BUTTON)
    }

    fun defaultUnit(): ConsumptionUnit {
        return tabConfig.defaultUnit
    }

    /**
     * Location emissions that are null are ignored. Resolutions must be set before startObserve,
     * since it reads them to decide which observers to start.
     */
    fun loadInitialData(owner: LifecycleOwner) {
        getLocationUseCase().observe(owner) { it: Location? ->
            it?.let { location ->
                val elec = location.fuels?.electricity

                setResolutions(elec)

                startObserve(owner)

                // The day list runs from the earliest channel start to now plus the config offset,
                // so the last offset days come after today.
                val dates = calculatedDates(
                    location,
                    tabConfig.offset
                )

                val allDates = dates.map {
                    PossibleDate(it, it.format(possibleDatesFormatter))
                }

                // possibleDates is published on the main thread, where LiveData.value may be set.
                onMain {
                    _possibleDates.value = allDates
                }
            }
        }
    }

    /**
     * When there is a consumption channel, consumption and production use their own resolutions;
     * otherwise they fall back to the imported and exported resolutions. Imported and exported
     * always come from their own channels, and a missing channel leaves its resolution null.
     */
    private fun setResolutions(elec: Electricity?) {
        if (elec?.consumption != null) {
            consumptionResolution = elec.consumption?.resolution?.let { toCappedResolution(it) }
            productionResolution = elec.production?.resolution?.let { toCappedResolution(it) }
        } else {
            consumptionResolution = elec?.imported?.resolution?.let { toCappedResolution(it) }
            productionResolution = elec?.exported?.resolution?.let { toCappedResolution(it) }
        }

        importedResolution = elec?.imported?.resolution?.let { toCappedResolution(it) }
        exportedResolution = elec?.exported?.resolution?.let { toCappedResolution(it) }
    }

    /**
     * Any resolution whose order is below HALF_HOUR's is replaced by HALF_HOUR; coarser ones pass
     * through unchanged, so fetches never go finer than half-hourly.
     */
    private fun toCappedResolution(value: String): Resolution {
        val resolution = Resolution.fromRemote(value)
        return if (resolution.order < Resolution.HALF_HOUR.order) {
            Resolution.HALF_HOUR
        } else {
            resolution
        }
    }

    /**
     * Starts up to four observers, two per channel, each for only as long as the owner's lifecycle
     * allows. A channel whose resolution is null gets no observers, so its totals stay as empty
     * maps.
     */
    private fun startObserve(owner: LifecycleOwner) {
        consumptionResolution?.let {
            getConsumptionDataUseCase(
                unit = ConsumptionUnit.COST,
                resolution = it,
                forceConsumption = !tabConfig.features.contains(InsightsFeature.IMPORT),
            ).map {
                // Cost values are divided by 1 and consumption energy values by 1000 through
                // toConsumptionDateMapList.
                it?.toDateMap(1)
            }.observe(owner) {
                totalConsumptionCost = it!!
                // The update is posted on the main dispatcher so that newData.value is set on the
                // main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    newData.value = System.currentTimeMillis()
                }
            }

            getConsumptionDataUseCase(
                unit = ConsumptionUnit.ENERGY,
                resolution = it,
            ).map {
                it?.toDateMap(1000)
            }.observe(owner) {
                totalConsumptionEnergy = it!!
                viewModelScope.launch(Dispatchers.Main) {
                    newData.value = System.currentTimeMillis()
                }
            }
        }

        productionResolution?.let {
            getProductionDataUseCase(
                unit = ConsumptionUnit.COST,
                resolution = it,
            ).map {
                hasProduction = tabConfig.features.contains(InsightsFeature.PRODUCTION)
                it.toDateMap(1)
            }.observe(owner) {
                totalProductionCost = it
                viewModelScope.launch(Dispatchers.Main) {
                    newData.value = System.currentTimeMillis()
                }
            }

            getProductionDataUseCase(
                unit = ConsumptionUnit.ENERGY,
                resolution = it,
            ).map {
                hasProduction = tabConfig.features.contains(InsightsFeature.PRODUCTION)
                it.toDateMap(1)
            }.observe(owner) {
                totalProductionEnergy = it
                viewModelScope.launch(Dispatchers.Main) {
                    newData.value = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Page pos covers days pos-1 through pos of possibleDates. For pos 2 the window is day 1 to
     * day 2. For pos 0, or for any index outside the list, from or to is null and nothing is
     * fetched.
     */
    fun fetchData(pos: Int) {
        val value = possibleDates.value
        if (value != null) {
            val from = value.getOrNull(
                pos - 1,
            )?.date?.toLocalDate()
            val to = value.getOrNull(pos)?.date?.toLocalDate()

            if (from != null && to != null) {
                // Energy fetches run first. Cost fetches for the same entities run only when the
                // tab has a unit segment.
                if (tabConfig.cards.contains(InsightsCard.USAGE) || tabConfig.cards.contains(
                        InsightsCard.COMPARISON,
                    )
                ) {
                    doFetch(ConsumptionUnit.ENERGY, EntityType.CONSUMPTION, from, to, consumptionResolution)
                }

                if (tabConfig.features.contains(InsightsFeature.PRODUCTION)) {
                    doFetch(ConsumptionUnit.ENERGY, EntityType.PRODUCTION, from, to, productionResolution)
                }

                if (tabConfig.features.contains(InsightsFeature.IMPORT)) {
                    doFetch(ConsumptionUnit.ENERGY, EntityType.IMPORT, from, to, importedResolution)
                }

                if (tabConfig.features.contains(InsightsFeature.EXPORT)) {
                    doFetch(ConsumptionUnit.ENERGY, EntityType.EXPORT, from, to, exportedResolution)
                }

                if (hasUnitSegment()) {
                    if (tabConfig.cards.contains(InsightsCard.USAGE) || tabConfig.cards.contains(
                            InsightsCard.COMPARISON,
                        )
                    ) {
                        doFetch(ConsumptionUnit.COST, EntityType.CONSUMPTION, from, to, consumptionResolution)
                    }

                    if (tabConfig.features.contains(InsightsFeature.PRODUCTION)) {
                        doFetch(ConsumptionUnit.COST, EntityType.PRODUCTION, from, to, productionResolution)
                    }

                    if (tabConfig.features.contains(InsightsFeature.IMPORT)) {
                        doFetch(ConsumptionUnit.COST, EntityType.IMPORT, from, to, importedResolution)
                    }

                    if (tabConfig.features.contains(InsightsFeature.EXPORT)) {
                        doFetch(ConsumptionUnit.COST, EntityType.EXPORT, from, to, exportedResolution)
                    }
                }

                // The import price is fetched at a fixed HOUR resolution, not at any resolution
                // taken from the location.
                if (tabConfig.cards.contains(InsightsCard.ELECTRICITY_PRICE_GRAPH) || tabConfig.cards.contains(InsightsCard.ELECTRICITY_PRICE_CARD)) {
                    doFetch(ConsumptionUnit.COST, EntityType.IMPORT_PRICE, from, to, Resolution.HOUR)
                }
            }
        }
    }

    /**
     * Runs each fetch on the IO dispatcher. A fetcher's Boolean result becomes the error state,
     * and a thrown exception counts as failure.
     */
    private fun doFetch(
        unit: ConsumptionUnit,
        type: EntityType,
        from: LocalDate,
        to: LocalDate,
        resolution: Resolution?,
    ) {
        if (resolution == null) return

        onIO {
            try {
                val done: Boolean =
                    when {
                        unit == ConsumptionUnit.ENERGY && type == EntityType.CONSUMPTION -> {
                            fetchEnergyConsumptionByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.ENERGY && type == EntityType.PRODUCTION && tabConfig.features.contains(InsightsFeature.PRODUCTION) -> {
                            fetchEnergyProductionByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.ENERGY && type == EntityType.IMPORT && tabConfig.features.contains(InsightsFeature.IMPORT) -> {
                            fetchEnergyImportByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.ENERGY && type == EntityType.EXPORT && tabConfig.features.contains(InsightsFeature.EXPORT) -> {
                            fetchEnergyExportByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.COST && type == EntityType.CONSUMPTION -> {
                            fetchCostConsumptionByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.COST && type == EntityType.IMPORT && tabConfig.features.contains(InsightsFeature.IMPORT) -> {
                            fetchCostImportByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.COST && type == EntityType.EXPORT && tabConfig.features.contains(InsightsFeature.EXPORT) -> {
                            fetchCostExportByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.COST && type == EntityType.PRODUCTION && tabConfig.features.contains(InsightsFeature.PRODUCTION) -> {
                            fetchCostProductionByDate(from, to, resolution)
                        }
                        unit == ConsumptionUnit.COST && type == EntityType.IMPORT_PRICE -> {
                            fetchImportPriceByDate(from, to, resolution)
                        }
                        else -> true
                    }

                // postValue is used because this runs off the main thread.
                error.postValue(!done)
            } catch (e: Exception) {
                error.postValue(true)
            }
        }
    }

    /**
     * When position is outside possibleDates, the result is a placeholder dated now with no totals
     * and neither direction enabled. Otherwise, with 5 dates, position 0 has no previous day and
     * position 4 has no next day.
     */
    fun getHeaderInfo(position: Int, unit: ConsumptionUnit): DailyUsageState {
        val date = possibleDates.value?.getOrNull(position)

        return if (date == null) {
            DailyUsageState(
                date = LocalDateTime.now(),
                hasNext = false,
                hasPrevious = false,
                consumption = null,
                production = null,
            )
        } else {
            val d = date.date

            DailyUsageState(
                date = d,
                hasPrevious = position > 0,
                hasNext = position + 1 < (
                    possibleDates.value?.size
                        ?: 0
                    ),
                consumption = when (unit) {
                    // A day that has no entry in a map, or any unit other than COST and ENERGY,
                    // gives null.
                    ConsumptionUnit.COST -> totalConsumptionCost[date.dateStr]
                    ConsumptionUnit.ENERGY -> totalConsumptionEnergy[date.dateStr]
                    else -> null
                },
                production = when (unit) {
                    ConsumptionUnit.COST -> totalProductionCost[date.dateStr]
                    ConsumptionUnit.ENERGY -> totalProductionEnergy[date.dateStr]
                    else -> null
                },
            )
        }
    }

    /**
     * Entries are grouped by their formatted date and their consumption values are summed. For
     * example, 48 half-hour entries that all fall on one day end up as a single key holding their
     * total.
     */
    private fun LocationData.toDateMap(denominator: Int): Map<String, Double> {
        val data = this.getDaylightSaving()
        return data.toConsumptionDateMapList(denominator).groupBy { EliqDateTimeFormatter.getFormattedDate(it.date) }
            .mapValues { (_, objs) -> objs.sumOf { it.consumption } }
    }

    /**
     *  Appends two empty entries to the data when its start date
     *  falls in daylight saving time.
     */
    private fun LocationData.getDaylightSaving(): LocationData {
        // When `from` cannot be turned into a date object, the data is returned unchanged. The
        // daylight-time check uses the device's default time zone, not the location's.
        val locationDate = EliqDateTimeFormatter.getFormattedDateObject(this.from)

        return if (locationDate == null) {
            this
        } else {
            if (Calendar.getInstance().timeZone.inDaylightTime(locationDate)) {
                val list = this.data.toMutableList()
                list.add(null)
                list.add(null)
                // copy leaves the receiver as it was; only the returned LocationData has the two
                // extra entries.
                this.copy(data = list.toList())
            } else {
                this
            }
        }
    }

    /**
     * ChronoUnit.DAYS.between counts only whole 24-hour spans, and every date keeps the time of
     * day of the start. With a start at 10:00 three days earlier, a current time of 09:00 and
     * offset 0, period is 2, so the list holds three dates. A negative period gives an empty range
     * and an empty list.
     */
    private fun calculatedDates(
        loc: Location,
        endDateOffset: Int,
    ): List<LocalDateTime> {
        return (
            firstDate(
                loc.fuels?.electricity?.consumption?.from,
                loc.fuels?.electricity?.production?.from,
            ) to LocalDateTime.now().plusDays(endDateOffset.toLong())
            ).let { (from, to) ->
            val period = ChronoUnit.DAYS.between(from, to)
            (0..period).map { from.plusDays(it) }
        }
    }

    /**
     * Get first date either from production or consumption data.
     */
    private fun firstDate(date1: String?, date2: String?): LocalDateTime {
        // A missing start string is treated as now. The earlier of the two values wins, so when
        // both are missing the result is about now, and the day list then holds offset + 1
        // entries.
        val d1: LocalDateTime =
            date1?.let {
                LocalDateTime.parse(
                    it,
                    apiDateTimeFormatter,
                )
            } ?: LocalDateTime.now()
        val d2: LocalDateTime =
            date2?.let {
                LocalDateTime.parse(
                    it,
                    apiDateTimeFormatter,
                )
            } ?: LocalDateTime.now()
        return if (d1.isBefore(d2)) d1 else d2
    }

    companion object {
        /**
         * The two states showScreen can report: the data view, or a request for high-resolution
         * consent.
         */
        enum class Screens {
            DATA,
            GIVE_CONSENT,
        }
    }

    /**
     * The consent use case is called once, at construction. A true value selects GIVE_CONSENT and
     * false selects DATA.
     */
    val showScreen = showHighResConsentScreenUseCase().map {
        if (it) Screens.GIVE_CONSENT else Screens.DATA
    }
}
