package io.jalvolia.core.main_menu.ui.bills.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each getter forwards to the repository on every read, so this class keeps no state or copy of
 * its own.
 */
class GetBillsUseCaseImpl(private val billingRepository: BillingRepository) : GetBillsUseCase {
    override val invoices: LiveData<TransactionsData> get() = billingRepository.transactionsData
    override val invoicesStatement: SharedFlow<TransactionsData> get() = billingRepository.invoiceStatement
    override val accountBalance: StateFlow<AccountBalanceData> get() = billingRepository.accountBalanceData
}
