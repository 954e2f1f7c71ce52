/*
 * Builds the home PV card state from two daily energy streams: solar production and consumption.
 * invoke first emits a loading placeholder, then recomputes the card each time either stream
 * emits, reading the latest value of both. getCurrentMonthPVData takes the later of the two newest
 * dates, totals each series from that month's start, and compares each total against the same span
 * shifted back one month through getPreviousMonth. It then merges the per-day figures from
 * getCurrentDayData. The consumption stream is built once per instance and shared by every invoke
 * call, while production is requested anew on each call.
 */
package io.jalvolia.core.main_menu.ui.home.cards.pv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCase
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import java.util.Calendar
import java.util.Date

internal class GetHomePVCardDataUseCaseImpl(
    private val getProductionUseCase: GetProductionUseCase,
    getConsumptionDataUseCase: GetConsumptionDataUseCase,
) : GetHomePVCardDataUseCase {

    /* ================================================= class vals ================================================= */

    private val consumptionEnergyDay: LiveData<List<ConsumptionDateMap>> = (
        getConsumptionDataUseCase(
            ConsumptionUnit.ENERGY,
            Resolution.DAY
        )
    ).map { locationData ->
        locationData.toConsumptionDateMapList(1000)
    }

    override fun invoke(): LiveData<HomePVCardData> {
        val dataResult = MediatorLiveData<HomePVCardData>()
        // Lets observers show a loading state before either source has emitted.
        dataResult.value = HomePVCardData(loading = true)

        val productionLiveData = (
            getProductionUseCase(ConsumptionUnit.ENERGY, Resolution.DAY)
        ).map { locationData ->
            locationData.toConsumptionDateMapList()
        }

        // Becomes true once either list is non-empty and stays false only while both are null or
        // empty. Each source's handler reads the other source's current value, so arrival order
        // does not matter.
        val isDataLoadReady = MediatorLiveData<Boolean>().apply {
            addSource(consumptionEnergyDay) { consumptionDayList ->
                value = if(productionLiveData.value.isNullOrEmpty()) {
                    !consumptionDayList.isNullOrEmpty()
                } else {
                    true
                }
            }

            addSource(productionLiveData) { productionList ->
                value = if(productionList.isNullOrEmpty()) {
                    !consumptionEnergyDay.value.isNullOrEmpty()
                } else {
                    true
                }
            }
        }

        // The mapped flag emits on every source update, even when the flag is unchanged, so the
        // card is rebuilt from fresh values each time.
        dataResult.addSource(
            isDataLoadReady.map { dataLoaded ->
                if (dataLoaded) {
                    getCurrentMonthPVData(
                        productionLiveData.value.orEmpty(),
                        consumptionEnergyDay.value.orEmpty()
                    )
                } else {
                    // Both lists are empty, so loading ends with an all-null card rather than a
                    // spinner.
                    HomePVCardData(loading = false)
                }
            }
        ) { pvData ->
            dataResult.value = pvData ?: HomePVCardData(loading = false)
        }

        return dataResult
    }

    /**
     * Picks the newest date across both lists, or now if both are empty. Production for the day
     * counts only if that date is within the last five days and production has an entry on exactly
     * that date.
     */
    private fun getCurrentDayData(
        productionList: List<ConsumptionDateMap>,
        consumptionList: List<ConsumptionDateMap>,
    ): HomePVCardData {
        val lastDate = if (productionList.isNotEmpty() && consumptionList.isNotEmpty()) {
            if (productionList.last().date > consumptionList.last().date) {
                productionList.last().date
            } else {
                consumptionList.last().date
            }
        } else {
            productionList.lastOrNull()?.date ?: consumptionList.lastOrNull()?.date ?: Date()
        }

        val fiveDaysAgo = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -5)
        }.time

        val isCurrentDate = lastDate.after(fiveDaysAgo)

        val currentDayProduction = if (isCurrentDate) {
            productionList.lastOrNull { productionConsumptionMap ->
                productionConsumptionMap.date == lastDate
            }
        } else {
            null
        }

        // Consumption is matched to the production day. Without one, it falls back to the last
        // consumption entry. For example, if production's newest entry is three days old and
        // consumption's is today, lastDate is today and production has no match, so only today's
        // consumption is shown.
        val currentDayConsumption = if (currentDayProduction != null) {
            consumptionList.lastOrNull { productionConsumptionMap ->
                productionConsumptionMap.date == currentDayProduction.date
            }
        } else {
            consumptionList.lastOrNull()
        }

        val isCurrentDayConsumption =
            if (currentDayConsumption != null)
                currentDayConsumption.date?.after(fiveDaysAgo) == true
            else
                false

        return HomePVCardData(
            currentDayConsumption = if (isCurrentDayConsumption) currentDayConsumption else null,
            currentDayProduction = currentDayProduction
        )
    }

    /**
     * The month window runs from the start of the newest date's month up to that date, inclusive.
     */
    private fun getCurrentMonthPVData(
        productionList: List<ConsumptionDateMap>,
        consumptionList: List<ConsumptionDateMap>,
    ): HomePVCardData {

        val filteredDate = getFilteredDate(
            productionList.lastOrNull()?.date,
            consumptionList.lastOrNull()?.date
        )
        val startCurrentMonthDate = Utilities.getStartMonthDateObject(filteredDate)

        val currentProductionList = productionList.filter { productionConsumptionMap ->
            (productionConsumptionMap.date >= startCurrentMonthDate && productionConsumptionMap.date <= filteredDate)
        }

        val currentConsumptionList = consumptionList.filter { productionConsumptionMap ->
            (productionConsumptionMap.date >= startCurrentMonthDate && productionConsumptionMap.date <= filteredDate)
        }

        val sixMonthsAgo = Calendar.getInstance().apply {
            add(Calendar.MONTH, -6)
        }.time

        // Needs an in-window production entry newer than six months. An empty window gives a null
        // month production and therefore a null percent change.
        val isCurrentDate = currentProductionList.firstOrNull()?.date?.after(sixMonthsAgo) == true

        val currentMonthProduction = if (isCurrentDate) {
            ConsumptionDateMap(
                consumption = currentProductionList.sumByDouble { productionConsumptionMap ->
                    productionConsumptionMap.consumption
                },
                date = currentProductionList.first().date
            )
        } else {
            null
        }

        // Comparison bounds come from the first and last in-window dates, preferring production,
        // each moved back one month. For example, entries from Mar 1 to Mar 15 are compared with
        // Feb 1 to Feb 15. Both series use the same bounds.
        val currentDayDate = currentProductionList.firstOrNull()?.date ?: currentConsumptionList.firstOrNull()?.date
        val previousMonthDate = currentDayDate.getPreviousMonth()
        val lastMonthDate = currentProductionList.lastOrNull()?.date ?: currentConsumptionList.lastOrNull()?.date
        val previousLastMonthDate = lastMonthDate.getPreviousMonth()

        val lastMonthProductionList = productionList.filter { productionConsumptionMap ->
            (productionConsumptionMap.date >= previousMonthDate && productionConsumptionMap.date <= previousLastMonthDate)
        }

        val lastMonthTotalConsumption = lastMonthProductionList.sumByDouble { productionConsumptionMap ->
            productionConsumptionMap.consumption
        }

        // Passes the previous-month total first and the current total second.
        val currentMonthProductionPercentChange: Long? = currentMonthProduction?.let {_ ->
            Utilities.getPercentChange(
                lastMonthTotalConsumption,
                currentMonthProduction.consumption
            )
        }

        val isCurrentLastDate = currentConsumptionList.firstOrNull()?.date?.after(sixMonthsAgo) == true

        val currentMonthConsumption = if (isCurrentLastDate) {
            ConsumptionDateMap(
                consumption = currentConsumptionList.sumByDouble { productionConsumptionMap ->
                    productionConsumptionMap.consumption
                },
                date = currentConsumptionList.first().date
            )
        } else {
            null
        }

        // The consumption comparison reuses the bounds derived at the top, even when they came
        // from production dates.
        val lastConsumptionMonthTotal = consumptionList.filter { productionConsumptionMap ->
            (productionConsumptionMap.date >= previousMonthDate && productionConsumptionMap.date <= previousLastMonthDate)
        }.sumByDouble { productionConsumptionMap ->
            productionConsumptionMap.consumption
        }

        val currentMonthConsumptionPercentChange: Long? = currentMonthConsumption?.let {_ ->
            Utilities.getPercentChange(
                lastConsumptionMonthTotal,
                currentMonthConsumption.consumption
            )
        }

        // Day figures are computed from the full lists, independent of the month window.
        val currentDayData = getCurrentDayData(productionList, consumptionList)

        return HomePVCardData(
            currentMonthConsumption = currentMonthConsumption,
            currentMonthProduction = currentMonthProduction,
            currentDayProduction = currentDayData.currentDayProduction,
            currentDayConsumption = currentDayData.currentDayConsumption,
            consumptionPercentChange = currentMonthConsumptionPercentChange,
            productionPercentChange = currentMonthProductionPercentChange,
            loading = false
        )
    }

    /**
     * Calendar.add clamps the day to the shorter month (Mar 31 gives Feb 28 or 29). When
     * Utilities.isLastDayOfMonth is true for the source, the result is snapped to the previous
     * month's last day instead, so Apr 30 gives Mar 31 rather than Mar 30. Time of day is kept. A
     * null receiver yields null.
     */
    private fun Date?.getPreviousMonth() : Date? {
        return this?.let {
            Calendar.getInstance().apply {
                time = it
                add(Calendar.MONTH, -1)
                if (Utilities.isLastDayOfMonth(it)) {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }
            }.time
        }
    }

    /**
     * Returns the later of the two dates, the only one present, or the current time if both are
     * null. On a tie the consumption date is used.
     */
    private fun getFilteredDate(
        productionDate: Date?,
        consumptionDate: Date?
    ) : Date {

        val filteredDate: Date? = if (
            productionDate != null
            && consumptionDate != null
        ) {
            if (productionDate > consumptionDate) {
                productionDate ?: consumptionDate
            } else {
                consumptionDate ?: productionDate
            }
        } else {
            productionDate ?: consumptionDate
        }

        return filteredDate ?: Date()
    }
}
