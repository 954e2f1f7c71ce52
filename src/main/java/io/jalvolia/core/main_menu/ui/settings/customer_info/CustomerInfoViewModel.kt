/*
 * Backs the customer-info screen. It loads the billing accounts once, then publishes the chosen
 * account and the fetched customer info through shared flows that the UI collects.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.eliqmodels.billing.BillingAccount
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CustomerInfoViewModel (
    private val customerInfoRepository: CustomerInfoRepository
) : ViewModel() {

    //Initializing variables for default billing account
    private lateinit var defaultAccount: BillingAccount
    /**
     * Filled synchronously during construction, so setDefaultAccount indexes into this fixed
     * snapshot and never sees accounts added later.
     */
    private val accountsList: List<BillingAccount> = getBillingAccounts()

    /**
     * These shared flows use the default of no replay, so a value emitted before the UI starts
     * collecting is not delivered to it.
     */
    private val _billingAccount = MutableSharedFlow<BillingAccount>()
    val billingAccount: SharedFlow<BillingAccount> = _billingAccount
    private val _customerInfo = MutableSharedFlow<CustomerInfoResult>()
    val customerInfo: SharedFlow<CustomerInfoResult> = _customerInfo

    fun getBillingAccounts(): List<BillingAccount> {
        return customerInfoRepository.getBillingAccounts()
    }

    fun getCustomerInfo(billingAccountId: String) {
        viewModelScope.launch {
            _customerInfo.emit(customerInfoRepository.getCustomerInfo(billingAccountId))
        }
    }

    fun setDefaultAccount(position: Int) {
        // position must be a valid index into accountsList, such as 0 to 2 for three accounts, or
        // this throws.
        defaultAccount = accountsList[position]
        viewModelScope.launch {
            _billingAccount.emit(defaultAccount)
        }
    }
}
