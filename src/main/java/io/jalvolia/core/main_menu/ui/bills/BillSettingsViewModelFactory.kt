/*
 * Supplies BillSettingsViewModel, built with the given billing repository, to a ViewModelProvider.
 */
package io.jalvolia.core.main_menu.ui.bills

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository

class BillSettingsViewModelFactory(
    private val billingRepository: BillingRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so BillSettingsViewModel is returned for every request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BillSettingsViewModel(billingRepository) as T
}
