/*
 * Lets ViewModelProvider build a BudgetViewModel from the budget repository and consumption use
 * case passed in.
 */
package io.jalvolia.core.main_menu.budget.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.main_menu.budget.data.BudgetRepository

class BudgetViewModelFactory(
    private val budgetRepository: BudgetRepository,
    private val getConsumptionDataUseCase: GetConsumptionDataUseCase
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: a BudgetViewModel is built for any request, so use this factory
     * only for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BudgetViewModel(
            budgetRepository,
            getConsumptionDataUseCase
        ) as T
    }
}
