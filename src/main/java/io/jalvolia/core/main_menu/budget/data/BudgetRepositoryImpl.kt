/*
 * Keeps one observable budget list for the current location, filled from BudgetDataSource using
 * the first device's fuel and the cost unit. Fetch and clear replace the list outright. addData
 * and deleteData edit the last posted list, matching entries by resolution. All changes go through
 * postData, which keeps latestData in step with the LiveData.
 */
package io.jalvolia.core.main_menu.budget.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.network.service.Result2

class BudgetRepositoryImpl(private val budgetDataSource: BudgetDataSource, private val locationRepository: LocationRepository) : BudgetRepository {

    /**
     * Mutable backing field; only budgetData is exposed to callers.
     */
    private val _budgetData = MutableLiveData<Budgets?>()
    private val budgetData: LiveData<Budgets?> = _budgetData

    // Last value handed to postValue, which may not have been delivered to budgetData yet.
    @Volatile
    private var latestData: Budgets? = null

    override suspend fun fetchBudget() {
        // With no location or fuel, it returns without posting, so observers keep the previous
        // value.
        val locationId = getLocationId() ?: return
        val fuel = getFuel() ?: return
        when (val request = budgetDataSource.getBudget(locationId, fuel, ConsumptionUnit.COST.remoteName)) {
            is Result2.Success -> postData(request.data)
            else -> postData(null)
        }
    }

    /**
     * Leaves budgetData unchanged; the returned item is the only result.
     */
    override suspend fun putBudget(resolution: String, putItem: PutBudget): BudgetsItem? {
        val locationId = getLocationId() ?: return null
        val fuel = getFuel() ?: return null
        return when (val request = budgetDataSource.putBudget(locationId, fuel, ConsumptionUnit.COST.remoteName, resolution, putItem)) {
            is Result2.Success -> request.data
            else -> null
        }
    }

    override fun getBudgetData(): LiveData<Budgets?> {
        return budgetData
    }

    override fun clearData() {
        postData(null)
    }

    override fun addData(item: BudgetsItem) {
        // Replaces any existing budget with the same resolution
        val newList = latestData ?: Budgets()
        // Example: with a list of [month, year], adding a new month item removes the old month
        // entry and gives [year, month]. Only the first match is removed.
        val existingItem = newList.indexOfFirst { it.resolution == item.resolution }
        if (existingItem > -1) newList.removeAt(existingItem)
        newList.add(item)
        postData(newList)
    }

    override fun deleteData(item: BudgetsItem) {
        // If nothing has been posted yet, an empty Budgets is posted, not null. The list is still
        // posted when no entry matches.
        val newList = latestData ?: Budgets()
        val existingItem = newList.indexOfFirst { it.resolution == item.resolution }
        if (existingItem > -1) newList.removeAt(existingItem)
        postData(newList)
    }

    private fun postData(data: Budgets?) {
        // latestData is set before postValue, so a following addData or deleteData builds on this
        // change even before it reaches budgetData.
        latestData = data
        _budgetData.postValue(data)
    }

    private fun getLocationId(): Int? {
        return locationRepository.getLocation()?.id
    }

    private fun getFuel(): String? {
        // Only the first device's fuel is used. An empty device list gives null, which skips the
        // request.
        return locationRepository.getLocationDevices().firstOrNull()?.fuel
    }
}
