/*
 * Defines the billing contract: observable streams for balance, invoices, statement, delivery
 * settings and update status, plus suspend calls that fetch or change them. Fetches returning Unit
 * pair with those streams, as FetchBillsUseCaseImpl triggers refreshes while GetBillsUseCaseImpl
 * only reads.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import androidx.lifecycle.LiveData

import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.core.main_menu.ui.home.model.BillingAccountIdResult
import io.jalvolia.core.main_menu.ui.settings.billing_detail.PaymentMethodResult
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.network.service.Result2

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.ResponseBody

/**
 * Manage the billing status and update it the remote or the local.
 */
interface BillingRepository {
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest balance at
     * once.
     */
    val accountBalanceData: StateFlow<AccountBalanceData>
    /**
     * A SharedFlow need not hold a value, so a late collector may see nothing until the next
     * emission.
     */
    val invoiceStatement: SharedFlow<TransactionsData>
    val transactionsData: LiveData<TransactionsData>
    val updateStatusResponse: LiveData<UpdateStatus>
    val email: LiveData<String>
    val suggestedEmail: LiveData<String>
    val itemBlocks: BillsTabFeatures

    val billingType: LiveData<BillDeliveryType>
    val billingAccountId: String?

    suspend fun fetchBillDeliveryStatusRemote()
    /**
     * The id defaults to null, so callers may omit it.
     */
    suspend fun fetchBills(billingInvoiceId: String? = null)
    suspend fun fetchInvoiceStatement()
    suspend fun fetchAccountBalance()
    suspend fun setBillDeliveryStatusRemote(
        type: BillDeliveryType?,
        email: String?
    )
    suspend fun fetchBillingAccounts(): BillingAccountIdResult
    suspend fun fetchFirstBillingAccountId(): BillingAccountIdResult

    suspend fun fetchPaymentURL(): PaymentUrlData
    suspend fun fetchPaymentMethod(billingAccountId: String): PaymentMethodResult

    suspend fun getInvoiceUrl(invoice_id : String): Result2<ResponseBody>

    fun clearUpdateStatus()
    fun setBillingType(type: BillDeliveryType)
    fun clearData()

    /**
     * NONE is a third state besides OK and ERROR, which clearUpdateStatus can presumably return
     * to.
     */
    enum class UpdateStatus { NONE, OK, ERROR }
}
