/*
 * Declares the breakdown use case: a unit and a date give an observable breakdown response.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import java.util.Date

interface GetBreakdownUseCase {
    operator fun invoke(unit: ConsumptionUnit, date: Date): LiveData<BreakdownResponse>
}
