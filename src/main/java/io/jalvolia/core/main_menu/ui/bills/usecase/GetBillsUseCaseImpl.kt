/*
 * Implements GetBillsUseCase by forwarding each getter to the matching repository property, so it
 * holds no state of its own.
 */
package io.jalvolia.core.main_menu.ui.bills.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GetBillsUseCaseImpl(private val billingRepository: BillingRepository) : GetBillsUseCase {
    /**
     * Nothing is cached here, so each call yields whatever the repository property returns at that
     * moment.
     */
    override fun getInvoices(): LiveData<TransactionsData> = billingRepository.transactionsData
    override fun getInvoicesStatement(): SharedFlow<TransactionsData> = billingRepository.invoiceStatement
    override fun getAccountBalance(): StateFlow<AccountBalanceData> = billingRepository.accountBalanceData
}
