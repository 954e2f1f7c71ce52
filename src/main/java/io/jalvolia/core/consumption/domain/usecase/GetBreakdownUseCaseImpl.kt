/*
 * Builds the insights breakdown as LiveData for a date. Energy requests go straight to the
 * breakdown repository. Any other unit combines three sources: the energy breakdown, and the daily
 * energy and cost totals summed over the selected period. A private MediatorLiveData worker holds
 * those three values, and the outer MediatorLiveData turns their cost-to-energy ratio into a
 * cost-labelled copy of the breakdown. Every source update runs the check again, so the result
 * moves from NOT_ENOUGH_DATA to Success once all three inputs are usable.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.consumption.domain.repository.BreakdownRepository
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.core.main_menu.ui.insights.filterDateMapList
import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.breakdown.BreakdownResult
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import java.util.Calendar
import java.util.Date

class GetBreakdownUseCaseImpl(
    private val breakdownRepository: BreakdownRepository,
    private val insightsPeriod: InsightsPeriod,
    private val getConsumptionDataUseCase: GetConsumptionDataUseCase
) : GetBreakdownUseCase {

    override fun invoke(unit: ConsumptionUnit, date: Date): LiveData<BreakdownResponse> {
        // if we are displaying energy, just pass forward the breakdown data
        if (unit == ConsumptionUnit.ENERGY) {
            // Breakdown data is already in energy, so the repository LiveData is returned
            // unchanged.
            return breakdownRepository.getEntity(date, unit, insightsPeriod)
        }
        // if we are displaying cost, fetch both energy and cost data, and use it to scale the breakdown data
        else {
            val worker = BreakdownCostWorker()
            val fromToDate = getFromToDate(date)
            return MediatorLiveData<BreakdownResponse>().apply {
                // Observers see NOT_ENOUGH_DATA until the worker holds a usable combination of all
                // three inputs.
                this.value = BreakdownResponse.Error(BreakdownError.NOT_ENOUGH_DATA)

                worker.addSource(
                    breakdownRepository.getEntity(date, ConsumptionUnit.ENERGY, insightsPeriod)
                ) {
                    worker.updateWith(breakdownResponse = it)
                }

                worker.addSource(
                    getConsumptionDataUseCase.invoke(
                        unit = ConsumptionUnit.ENERGY,
                        resolution = Resolution.DAY,
                        forceConsumption = true,
                    )
                ) {
                    // Each day inside the window adds its consumption to the energy total. An
                    // empty filtered list sums to 0.0, which later counts as missing data.
                    worker.updateWith(
                        energy = it.filterDateMapList(
                            fromDate = fromToDate.first,
                            toDate = fromToDate.second
                        )
                            .sumOf { it.consumption }
                    )
                }

                worker.addSource(
                    getConsumptionDataUseCase.invoke(
                        unit = ConsumptionUnit.COST,
                        resolution = Resolution.DAY,
                        forceConsumption = true,
                    )
                ) {
                    // Cost uses the same window and summing as energy, so both totals cover the
                    // same days and their quotient is cost per unit of energy.
                    worker.updateWith(
                        cost = it.filterDateMapList(
                            fromDate = fromToDate.first,
                            toDate = fromToDate.second
                        )
                            .sumOf { it.consumption }
                    )
                }

                // This runs on every worker change. Each source fills only its own slot, so this
                // check always sees the latest value from all three.
                addSource(worker) { response ->
                    if (response?.first == null ||
                        response.first !is BreakdownResponse.Success ||
                        response.second == null ||
                        response.third == null
                    ) {
                        // A breakdown error is passed on as it is. Any other missing or
                        // non-success state is reported as NOT_ENOUGH_DATA.
                        if (response?.first is BreakdownResponse.Error) {
                            value = response.first!!
                        } else {
                            value = BreakdownResponse.Error(BreakdownError.NOT_ENOUGH_DATA)
                        }
                        return@addSource
                    }

                    // Non-positive totals, and the NaN placeholders the worker starts with, become
                    // NaN so that no ratio is formed. For example, cost 30.0 and energy 120.0 give
                    // 0.25, while energy 0.0 gives NaN and so NOT_ENOUGH_DATA.
                    val cost = response.third!!.let { if (it > 0.0) it else Double.NaN }
                    val energy = response.second!!.let { if (it > 0.0) it else Double.NaN }
                    val ratio = if (energy.isNaN() or cost.isNaN()) Double.NaN else cost / energy

                    if (ratio.isNaN()) {
                        value = BreakdownResponse.Error(BreakdownError.NOT_ENOUGH_DATA)
                        return@addSource
                    }

                    // The copy leaves the Success object emitted by the energy breakdown source
                    // unchanged when unit and costToEnergyRatio are set below.
                    val data = (response.first!! as BreakdownResponse.Success).data.deepCopy()
                    data.result.unit = "cost"
                    data.result.costToEnergyRatio = ratio

                    value = BreakdownResponse.Success(data)
                }
            }
        }
    }

    /**
     * Serialises the result to JSON with Gson and reads it back, so the copy shares no objects
     * with the receiver.
     */
    fun BreakdownResult.deepCopy(): BreakdownResult {
        val json = Gson().toJson(this)
        return Gson().fromJson(json, BreakdownResult::class.java)
    }

    /**
     * From is the date's own day at 00:00:00, and to is one DAY, MONTH or YEAR later at 00:00:00.
     * With MONTH, a date on the 14th gives the 14th to the 14th of the next month. Calendar is
     * lenient, so an overflow rolls into the next month or year. Any other period leaves to equal
     * to from.
     */
    private fun getFromToDate(date: Date): Pair<Date, Date> {
        val from = Calendar.getInstance().apply {
            this.time = date
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
        }.time

        val to = Calendar.getInstance().apply {
            this.time = date
            when (insightsPeriod) {
                InsightsPeriod.DAY -> this.set(
                    Calendar.DAY_OF_YEAR,
                    this.get(Calendar.DAY_OF_YEAR) + 1
                )

                InsightsPeriod.MONTH -> this.set(
                    Calendar.MONTH,
                    this.get(Calendar.MONTH) + 1
                )

                InsightsPeriod.YEAR -> this.set(
                    Calendar.YEAR,
                    this.get(Calendar.YEAR) + 1
                )

                else -> {}
            }
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
        }.time

        return Pair(from, to)
    }

    /**
     * Holds the latest energy breakdown, energy total and cost total as a Triple. It starts with a
     * null breakdown and NaN totals, so the ratio check rejects it until real values arrive.
     */
    private class BreakdownCostWorker :
        MediatorLiveData<Triple<BreakdownResponse?, Double?, Double?>?>() {
        init {
            value = Triple(null, Double.NaN, Double.NaN)
        }

        /**
         * A null argument keeps the current slot, so each source updates its own part without
         * clearing the others. A null Triple stays null.
         */
        fun updateWith(
            breakdownResponse: BreakdownResponse? = null,
            energy: Double? = null,
            cost: Double? = null
        ) {
            value = when (val response = value) {
                null -> null
                else -> response.copy(
                    first = breakdownResponse ?: response.first,
                    second = energy ?: response.second,
                    third = cost ?: response.third
                )
            }
        }
    }
}
