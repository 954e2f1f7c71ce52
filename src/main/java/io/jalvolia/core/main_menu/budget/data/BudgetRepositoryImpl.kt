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

    private val _budgetData = MutableLiveData<Budgets?>()
    private val budgetData: LiveData<Budgets?> = _budgetData

    override suspend fun fetchBudget() {
        // With no location or fuel, nothing is requested and the posted budgets stay unchanged.
        val locationId = getLocationId() ?: return
        val fuel = getFuel() ?: return
        // Budgets are always requested in the cost unit; any non-success result clears the data to
        // null.
        when (val request = budgetDataSource.getBudget(locationId, fuel, ConsumptionUnit.COST.remoteName)) {
            is Result2.Success -> _budgetData.postValue(request.data)
            else -> _budgetData.postValue(null)
        }
    }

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
        // Observers get the same null as after a failed fetch.
        _budgetData.postValue(null)
    }

    override fun addData(item: BudgetsItem) {
        // Replaces any existing budget with the same resolution
        val newList = budgetData.value ?: Budgets()
        val existingItem = newList.indexOfFirst { it.resolution == item.resolution }
        if (existingItem > -1) newList.removeAt(existingItem)
        newList.add(item)
        _budgetData.postValue(newList)
    }

    override fun deleteData(item: BudgetsItem) {
        val newList = budgetData.value ?: Budgets()
        // Items are matched by resolution only; with no match the list is reposted unchanged.
        val existingItem = newList.indexOfFirst { it.resolution == item.resolution }
        if (existingItem > -1) newList.removeAt(existingItem)
        _budgetData.postValue(newList)
    }

    private fun getLocationId(): Int? {
        @Suppress("USELESS_CAST")
        return locationRepository.getLocation()?.id as? Int
    }

    private fun getFuel(): String? {
        // Fuel is taken from the first device; no devices means no fuel, so nothing is fetched.
        return locationRepository.getLocationDevices().firstOrNull()?.fuel
    }
}
