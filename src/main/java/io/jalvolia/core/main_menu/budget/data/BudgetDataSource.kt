/*
 * Wraps the remote budget endpoints so that each request's response passes through getResult from
 * BaseDataSource; location, fuel and unit are forwarded unchanged.
 */
package io.jalvolia.core.main_menu.budget.data

import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi

class BudgetDataSource(private val service: EliqApi) : BaseDataSource() {
    suspend fun getBudget(location_id: Int, fuel: String, unit: String) = getResult { service.getBudget(location_id, fuel, unit) }
    /**
     * The resolution and the PutBudget body go to the service exactly as given; this class adds no
     * checks of its own.
     */
    suspend fun putBudget(location_id: Int, fuel: String, unit: String, resolution: String, putItem: PutBudget) = getResult {
        service.putBudget(location_id, fuel, unit, resolution, putItem)
    }
}
