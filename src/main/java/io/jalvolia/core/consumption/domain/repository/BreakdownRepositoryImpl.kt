/*
 * Loads energy breakdowns from BreakdownDataSource and publishes each outcome into a
 * MutableLiveData cached per key in a map. fetchBreakdown calls the data source and then switches
 * to the main dispatcher to write the value: success becomes BreakdownResponse.Success, and an
 * error becomes a BreakdownError matched from its description. getEntity and fetchBreakdown both
 * go through getEntityInternal. An observer can therefore subscribe before or after a fetch and
 * still receive the same instance.
 */
package io.jalvolia.core.consumption.domain.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.consumption.data.BreakdownDataSource
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BreakdownRepositoryImpl(
    private val breakdownDataSource: BreakdownDataSource,
) : BreakdownRepository {

    /**
     * Keyed by (date, unit, period). An entry is created on first access and nothing here removes
     * it, so each distinct key keeps its LiveData for the repository's lifetime.
     */
    private val entityData = hashMapOf<Triple<Date, ConsumptionUnit, InsightsPeriod>, MutableLiveData<BreakdownResponse>>()

    override suspend fun fetchBreakdown(
        locationId: Int,
        unit: ConsumptionUnit,
        insightsPeriod: InsightsPeriod,
        date: Date,
        from: String,
        to: String,
    ) {

        // Breakdown is only available for energy consumption
        if (unit != ConsumptionUnit.ENERGY) return

        val remoteName = unit.remoteName

        val breakdown = breakdownDataSource.getBreakdown(
            locationId,
            remoteName,
            from,
            to,
        )

        // LiveData.value may only be set on the main thread, so the result is written after this
        // switch rather than on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            when (breakdown) {
                is Result2.Success -> {
                    getEntityInternal(date, unit, insightsPeriod).value =
                        BreakdownResponse.Success(breakdown.data)
                }
                is Result2.Error -> {
                    getEntityInternal(date, unit, insightsPeriod).value =
                        BreakdownResponse.Error(parseError(breakdown.error))
                }
                else -> {
                    // Any Result2 variant other than Success or Error is still published, as an
                    // error carrying NO_ERROR.
                    getEntityInternal(date, unit, insightsPeriod).value =
                        BreakdownResponse.Error(BreakdownError.NO_ERROR)
                }
            }
        }
    }

    /**
     * Compares the whole description text. For example, "Breakdown for current month is not
     * supported" gives NOT_SUPPORTED_FOR_ONGOING_MONTH, and any unrecognised message falls through
     * to NOT_ENOUGH_DATA.
     */
    private fun parseError(error: ApiError): BreakdownError = when (error.description) {
        "House type required for breakdown" -> BreakdownError.HOUSE_TYPE_REQUIRED
        "" -> BreakdownError.NO_ERROR
        "Breakdown for current month is not supported" -> BreakdownError.NOT_SUPPORTED_FOR_ONGOING_MONTH
        else -> BreakdownError.NOT_ENOUGH_DATA
    }

    private fun getEntityInternal(
        date: Date,
        consumptionUnit: ConsumptionUnit,
        insightsPeriod: InsightsPeriod
    ): MutableLiveData<BreakdownResponse> {
        return entityData.getOrPut(Triple(date, consumptionUnit, insightsPeriod)) {
            MutableLiveData()
        }
    }

    override fun getEntity(
        date: Date,
        unit: ConsumptionUnit,
        insightsPeriod: InsightsPeriod
    ): LiveData<BreakdownResponse> =
        getEntityInternal(date, unit, insightsPeriod)
}
