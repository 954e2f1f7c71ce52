/*
 * Hands ViewModelProvider a BillsViewModel built from the given repository and use case. It
 * ignores the requested class and casts to T, so it should only be asked for BillsViewModel.
 */
package io.jalvolia.core.main_menu.ui.bills

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase

class BillsViewModelFactory(
    private val billRepo: BillingRepository,
    private val fetchBillsUseCase: FetchBillsUseCase,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BillsViewModel(billRepo, fetchBillsUseCase) as T
}
