/*
 * Builds live PV usage card state from energy production data, read at the resolution stored on
 * the location. Each location change switches to a new production stream. Each LocationData is
 * converted to ConsumptionDateMap lists, which are summed into today, yesterday or latest-day
 * totals and also kept as per-entry lists for today and the previous day. The mediator first emits
 * a loading card, and a null production value maps back to a loading card.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCase
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.main_menu.ui.pv.data.PVUsageCardData
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import java.util.Calendar

class GetPVUsageCardDataUseCaseImpl(
    private val getProductionUseCase: GetProductionUseCase,
    private val locationRepository: LocationRepository
) : GetPVUsageCardDataUseCase {
    override fun invoke(): LiveData<PVUsageCardData> {
        val mediatorLiveData = MediatorLiveData<PVUsageCardData>()
        mediatorLiveData.value = PVUsageCardData(loading = true)

        // Uses FOURTH_HOUR when the location, its production data or its resolution is null; the
        // resolution is taken again whenever the stored location changes.
        val usageData: LiveData<PVUsageCardData?> = locationRepository.getLocationLiveData().switchMap { location ->
            getProductionUseCase.invoke(ConsumptionUnit.ENERGY, Resolution.fromRemote(
                location?.fuels?.electricity?.production?.resolution ?: Resolution.FOURTH_HOUR.remoteName))
        }.map {
            // A null production value keeps the card in its loading state instead of showing empty
            // totals.
            it?.let {
                getPVData(it)
            } ?: PVUsageCardData(loading = true)
        }

        // Forwards each mapped card into the mediator, replacing the initial loading value.
        mediatorLiveData.addSource(usageData) {
            if (it != null) {
                mediatorLiveData.value = it
            } else {
                mediatorLiveData.value = PVUsageCardData(loading = false)
            }
        }

        return mediatorLiveData
    }

    /**
     * Sums today's entries and yesterday's entries separately, and each total keeps the date of
     * its first matching entry. Only when neither day has entries does it fall back to the
     * calendar day of the last entry. An empty list gives a card with default fields.
     */
    private fun getCurrentDayData(productionList: List<ConsumptionDateMap>): PVUsageCardData {
        if (productionList.isNotEmpty()) {
            val todayProduction =
                productionList.filter {
                    Utilities.isToday(it.date)
                }.let { filterList ->
                    if (filterList.isNotEmpty()) {
                        var consumption = 0.0
                        // For example, today's entries of 0.5, 1.2 and 0.3 give a single entry of
                        // 2.0 dated like the first of them.
                        filterList.forEach { consumption += it.consumption }
                        return@let ConsumptionDateMap(
                            consumption,
                            filterList.first().date
                        )
                    }
                    null
                }
            val yesterdayProduction =
                productionList.filter {
                    Utilities.isYesterday(it.date)
                }.let { filterList ->
                    if (filterList.isNotEmpty()) {
                        var consumption = 0.0
                        filterList.forEach { consumption += it.consumption }
                        return@let ConsumptionDateMap(
                            consumption,
                            filterList.first().date
                        )
                    }
                    null
                }

            if (todayProduction == null && yesterdayProduction == null) {
                // The last entry in list order is treated as the latest day.
                val latestDate = productionList.last().date
                val latestDateString = EliqDateTimeFormatter.getFormattedDayMonthYear(latestDate)
                // This is the current time minus five days, time of day included; entries at or
                // before it are dropped.
                val minDate = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -5)
                }.time
                // Days are matched by their formatted day-month-year strings, so the time of day
                // is ignored. If the latest day is too old, latestProduction is null.
                val latestProduction = productionList.filter {
                    EliqDateTimeFormatter.getFormattedDayMonthYear(it.date) == latestDateString &&
                            it.date.after(minDate)
                }.let { filterList ->
                    if (filterList.isNotEmpty()) {
                        var consumption = 0.0
                        filterList.forEach { consumption += it.consumption }
                        return@let ConsumptionDateMap(
                            consumption,
                            filterList.first().date
                        )
                    }
                    null
                }
                // Today and yesterday stay at their defaults, so the card shows only the
                // latest-day total.
                return PVUsageCardData(latestProduction = latestProduction)
            }

            return PVUsageCardData(
                todayProduction = todayProduction,
                yesterdayProduction = yesterdayProduction
            )
        }

        return PVUsageCardData()
    }

    private fun getPVData(
        productionTenthHourList: LocationData
    ): PVUsageCardData {
        // Both lists are built by the same conversion of the same input. This one feeds the
        // previous-day list; the other feeds the totals and today's list.
        val productionList =
            productionTenthHourList.toConsumptionDateMapList()
        val productionDailyList =
            productionTenthHourList.toConsumptionDateMapList()
        val currentDayData =
            getCurrentDayData(productionDailyList)
        val todayProductionDailyList =
            productionDailyList.filter {
                Utilities.isToday(it.date)
            }
        val yesterdayProductionList =
            productionList.filter {
                Utilities.isYesterday(it.date)
            }.let {
                // When there are no yesterday entries, this falls back to the day before the last
                // entry. For example, a last entry on the 3rd at 10:00 selects the 2nd.
                if (it.isEmpty() && productionDailyList.isNotEmpty()) {

                    val yesterdayDate = Calendar.getInstance().apply {
                        time = productionList.last().date
                        add(Calendar.DAY_OF_YEAR, -1)
                    }.time

                    val yesterdayDateToString =
                        EliqDateTimeFormatter.getFormattedDayMonthYear(yesterdayDate)

                    val minDate = Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_YEAR, -5)
                    }.time

                    val yesterdayList =
                        productionList.filter {
                            EliqDateTimeFormatter.getFormattedDayMonthYear(it.date) ==
                                    yesterdayDateToString
                        }
                    // Only the last entry of that day is tested against the five-day limit; if it
                    // fails, the whole day is dropped.
                    if (yesterdayList.lastOrNull()?.date?.after(minDate) == true) {
                        yesterdayList
                    } else {
                        emptyList()
                    }
                } else it
            }

        // Clears loading, so the card shows the totals, including a fallback latestProduction when
        // no today or yesterday data exist.
        return PVUsageCardData(
            todayProduction = currentDayData.todayProduction,
            yesterdayProduction = currentDayData.yesterdayProduction,
            latestProduction = currentDayData.latestProduction,
            todayProductionList = todayProductionDailyList,
            previousDayProductionList = yesterdayProductionList,
            loading = false
        )
    }
}
