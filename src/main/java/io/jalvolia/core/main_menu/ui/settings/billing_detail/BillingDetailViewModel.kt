/*
 * Loads a user's billing accounts and their payment methods, and publishes each result as a
 * SharedFlow. getBillingAccounts caches the list, setDefaultAccount picks from that cache, and
 * getPaymentMethods sends the repository's result unchanged. So getBillingAccounts must complete
 * before setDefaultAccount is called. Each call launches a coroutine in viewModelScope, and the
 * coroutine is cancelled when the ViewModel is cleared.
 */
package io.jalvolia.core.main_menu.ui.settings.billing_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.home.model.BillingAccountIdResult
import io.jalvolia.eliqmodels.billing.BillingAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BillingDetailViewModel(
    private val billingRepository: BillingRepository
) : ViewModel() {

    /**
     * Cache for setDefaultAccount; it is empty before the first fetch completes and after any
     * result other than SuccessAll.
     */
    private var accountsList: List<BillingAccount> = emptyList()

    /**
     * No replay or buffer: only collectors active at emit time get a value, and emit waits for
     * them.
     */
    private val _billingAccounts = MutableSharedFlow<List<BillingAccount>>()
    val billingAccounts: SharedFlow<List<BillingAccount>> = _billingAccounts
    private val _billingAccount = MutableSharedFlow<BillingAccount>()
    val billingAccount: SharedFlow<BillingAccount> = _billingAccount
    private val _paymentMethods = MutableSharedFlow<PaymentMethodResult>()
    val paymentMethods: SharedFlow<PaymentMethodResult> = _paymentMethods

    /**
     * Any result other than the full list of accounts is emitted as an empty list.
     */
    fun getBillingAccounts() {
        viewModelScope.launch {
            val result = billingRepository.fetchBillingAccounts()
            accountsList = if (result is BillingAccountIdResult.SuccessAll) result.billingAccounts else emptyList()
            _billingAccounts.emit(accountsList)
        }
    }

    /**
     * position indexes the last emitted list of accounts.
     */
    fun setDefaultAccount(position: Int) {
        // position must index the cached list; before the accounts load, any position throws
        // inside the coroutine.
        viewModelScope.launch {
            _billingAccount.emit(accountsList[position])
        }
    }

    fun getPaymentMethods(billingAccountId: String) {
        viewModelScope.launch {
            // Success and error results are both emitted; paymentMethodsObserver tells them apart.
            _paymentMethods.emit(billingRepository.fetchPaymentMethod(billingAccountId))
        }
    }
}
