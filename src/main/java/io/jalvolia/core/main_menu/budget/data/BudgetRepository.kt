/*
 * Defines the budget operations: fetching and saving over the network, plus local edits to an
 * observable list of budgets.
 */
package io.jalvolia.core.main_menu.budget.data

import androidx.lifecycle.LiveData
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget

interface BudgetRepository {
    suspend fun fetchBudget()
    /**
     * A null result means that the save produced no budget item.
     */
    suspend fun putBudget(resolution: String, putItem: PutBudget): BudgetsItem?
    fun getBudgetData(): LiveData<Budgets?>
    fun clearData()
    fun addData(item: BudgetsItem)
    fun deleteData(item: BudgetsItem)
}
