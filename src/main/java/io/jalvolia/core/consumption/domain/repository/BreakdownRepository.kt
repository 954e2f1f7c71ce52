/*
 * Declares a breakdown contract. A suspend fetch takes a location, a unit and a string from/to
 * range, and getEntity returns a LiveData looked up by date, unit and insights period.
 */
package io.jalvolia.core.consumption.domain.repository

import androidx.lifecycle.LiveData
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import java.util.Date

interface BreakdownRepository {

    suspend fun fetchBreakdown(
        locationId: Int,
        unit: ConsumptionUnit,
        insightsPeriod: InsightsPeriod,
        date: Date,
        from: String,
        to: String,
    )

    fun getEntity(
        date: Date,
        unit: ConsumptionUnit,
        insightsPeriod: InsightsPeriod,
    ): LiveData<BreakdownResponse>
}
