/*
 * Returns the repository's budget LiveData reference as is, so every caller observes the same
 * stream the repository owns and updates.
 */
package io.jalvolia.core.main_menu.budget.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.eliqmodels.budget.Budgets

class GetBudgetUseCaseImpl(
    private val budgetRepository: BudgetRepository
) : GetBudgetUseCase {
    override fun invoke(): LiveData<Budgets?> {
        return budgetRepository.getBudgetData()
    }

}
