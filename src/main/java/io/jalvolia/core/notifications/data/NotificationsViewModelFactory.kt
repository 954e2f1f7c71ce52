/*
 * Builds NotificationsViewModel from the four dependencies given to the factory, so
 * ViewModelProvider can create it with constructor arguments.
 */
package io.jalvolia.core.notifications.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCase
import io.jalvolia.eliqmodels.translation.Translation

class NotificationsViewModelFactory(
    private val notificationsRepository: NotificationsRepository,
    private val billingRepository: BillingRepository,
    private val getBillsUseCase: GetBillsUseCase,
    private val translations: Translation
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted. Each call builds a new NotificationsViewModel and casts it to T
     * without a check.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>) =
        NotificationsViewModel(
            notificationsRepository,
            billingRepository,
            getBillsUseCase,
            translations
        ) as T
}
