/*
 * Builds a single LiveData of consumption-card state by merging daily cost, daily energy and
 * similar-homes energy streams into a MediatorLiveData that starts out loading. Each daily series
 * goes through getConsumptionData, which totals the latest month-to-date span and the same span
 * one month earlier. Each cost emission also picks, from its start date, the year and month whose
 * monthly forecast entries are summed, and it swaps in fresh forecast sources. Every callback
 * copies the current value, so fields set by other sources are kept.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetForecastUseCase
import io.jalvolia.core.consumption.domain.usecase.GetSimilarHomesDataUseCase
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import java.util.Calendar
import java.util.Date

/**
 * This use case combines the data needed for the consumption card.
 */
internal class GetConsumptionCardDataUseCaseImpl(
    private val getForecastUseCase: GetForecastUseCase,
    getConsumptionDataUseCase: GetConsumptionDataUseCase,
    getSimilarHomesDataUseCase: GetSimilarHomesDataUseCase
) : GetConsumptionCardDataUseCase {

    private val costData: LiveData<HomeConsumptionData> =
        (
            getConsumptionDataUseCase(ConsumptionUnit.COST, Resolution.DAY)
        ).map {
            getConsumptionData(it.toConsumptionDateMapList())
        }

    private val energyData: LiveData<HomeConsumptionData> =
        (
            getConsumptionDataUseCase(ConsumptionUnit.ENERGY, Resolution.DAY)
        ).map {
            // Energy and similar-homes series pass 1000 to the conversion, while cost uses the
            // default.
            getConsumptionData(it.toConsumptionDateMapList(1000))
        }

    private val similarHomesData: LiveData<List<ConsumptionDateMap>> =
        (
            getSimilarHomesDataUseCase(ConsumptionUnit.ENERGY)
        ).map {
            // A null emission reaches the conversion as a null receiver.
            it?.result.toConsumptionDateMapList(1000)
        }

    override operator fun invoke(): LiveData<ConsumptionCardData> {
        val result = MediatorLiveData<ConsumptionCardData>()
        // Observers see loading first, and the first callback from any source clears it.
        result.value = ConsumptionCardData(loading = true)
        // Keeps the attached forecast sources so a later cost emission can detach them first,
        // because MediatorLiveData throws if the same LiveData is added again with a different
        // observer.
        var costForecast: LiveData<*>? = null
        var energyForecast: LiveData<*>? = null
        result.addSource(costData) { costData ->
            result.value = result.value?.copy(
                costData = costData.costData,
                previousCostData = costData.previousCostData,
                loading = false
            )

            // Year and zero-based month come from the current-month start date and stay null when
            // there is no current data.
            val year: Int? = costData.costData?.startDate?.let { startDate ->
                Calendar.getInstance().apply {
                    time = startDate
                }.get(Calendar.YEAR)
            }

            val month: Int? = costData.costData?.startDate?.let { startDate ->
                Calendar.getInstance().apply {
                    time = startDate
                }.get(Calendar.MONTH)
            }

            costForecast?.let { result.removeSource(it) }
            energyForecast?.let { result.removeSource(it) }
            result.addSource(
                getForecastUseCase(ConsumptionUnit.COST, Resolution.MONTH).also { costForecast = it }
            ) {
                // For example, a start date of 1 March 2024 gives year 2024 and month 2, so only
                // forecast entries of that month are summed.
                result.value = result.value?.copy(
                    forecastCost = it.toConsumptionDateMapList(year, month).sumByDouble {
                        it.consumption
                    },
                    loading = false
                )
            }

            result.addSource(
                getForecastUseCase(ConsumptionUnit.ENERGY, Resolution.MONTH).also { energyForecast = it }
            ) {
                result.value = result.value?.copy(
                    forecastEnergy = it.toConsumptionDateMapList(year, month).sumByDouble {
                        it.consumption
                    },
                    loading = false
                )
            }
        }
        // Only the current-month part of the energy result is used.
        result.addSource(energyData) { energyData ->
            result.value = result.value?.copy(energyData = energyData.costData, loading = false)
        }
        result.addSource(similarHomesData) {
            result.value = result.value?.copy(similarHomesEnergy = it, loading = false)
        }

        return result
    }

    private fun getConsumptionData(
        consumptionDateMapList: List<ConsumptionDateMap>
    ): HomeConsumptionData {
        // The last entry is treated as the newest date, so the list order matters.
        val lastConsumptionDate: Date? = consumptionDateMapList.lastOrNull()?.date
        // An empty list falls back to today, but both totals are then null.
        val currentMonthStartDate = Utilities.getStartMonthDateObject(lastConsumptionDate ?: Date())
        // Current-month data is only reported when the latest date is within the last six months.
        val cutOffDate = Calendar.getInstance().apply { add(Calendar.MONTH, -6) }.time

        // Latest date 14 May gives the sum of entries from 1 May to 14 May, both ends included.
        val currentCostData: ConsumptionData? =
            lastConsumptionDate?.let { date ->
                if (date.after(cutOffDate)) {
                    ConsumptionData(
                        consumptionDateMapList.filter {
                            it.date in currentMonthStartDate..date
                        }.sumByDouble { it.consumption },
                        currentMonthStartDate,
                        date
                    )
                } else null
            }

        // Same span one month back, with no cut-off check: 14 May gives 1 April to 14 April.
        val previousCostData: ConsumptionData? =
            lastConsumptionDate?.let { date ->
                val previousDate = date.getPreviousMonth()
                val previousDateStartDate = Utilities.getStartMonthDateObject(previousDate)

                ConsumptionData(
                    consumptionDateMapList.filter {
                        it.date in previousDateStartDate..previousDate
                    }.sumByDouble { it.consumption },
                    previousDateStartDate,
                    previousDate
                )
            }


        return if (currentCostData == null && previousCostData == null) HomeConsumptionData(
            costData = null,
            previousCostData = null
        )
        else HomeConsumptionData(costData = currentCostData, previousCostData = previousCostData)
    }

    /**
     * @return [Date] value of the previous month in [Calendar.MONTH] (-1) based on the provided [this].
     */
    private fun Date.getPreviousMonth(): Date {
        // Calendar.add clamps the day, so 31 March becomes 28 or 29 February, and a month-end date
        // such as 30 April is forced to 31 March.
        val shouldSetToLastDayOfMonth = Utilities.isLastDayOfMonth(this)
        return  Calendar.getInstance().apply{
            time = this@getPreviousMonth
            add(Calendar.MONTH, -1)
            if (shouldSetToLastDayOfMonth) {
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }
        }.time
    }
}
