/*
 * Declares a use case that exposes budgets as LiveData whose value may be null.
 */
package io.jalvolia.core.main_menu.budget.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.eliqmodels.budget.Budgets

interface GetBudgetUseCase {
    //FIXME: looks very redundant
    operator fun invoke(): LiveData<Budgets?>
}
