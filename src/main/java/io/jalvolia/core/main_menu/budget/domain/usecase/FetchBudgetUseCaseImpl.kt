/*
 * Implements the budget fetch as a suspend call that hands the work straight to
 * BudgetRepository.fetchBudget and returns whatever that call yields.
 */
package io.jalvolia.core.main_menu.budget.domain.usecase

import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice

class FetchBudgetUseCaseImpl(val budgetRepository: BudgetRepository) : FetchBudgetUseCase {
    override suspend fun invoke(location: Location, firstDevice: LocationDevice) =
        budgetRepository.fetchBudget()
}
