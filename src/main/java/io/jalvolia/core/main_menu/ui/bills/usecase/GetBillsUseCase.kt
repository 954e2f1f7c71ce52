/*
 * Exposes billing results for reading: invoices as LiveData, the invoice statement as a
 * SharedFlow, the account balance as a StateFlow; it triggers no fetch.
 */
package io.jalvolia.core.main_menu.ui.bills.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface GetBillsUseCase {
    fun getInvoices(): LiveData<TransactionsData>
    fun getInvoicesStatement(): SharedFlow<TransactionsData>
    fun getAccountBalance(): StateFlow<AccountBalanceData>
}
