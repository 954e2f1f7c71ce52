/*
 * Gives the bills screen its billing data. Each fetch method starts a coroutine in viewModelScope
 * that calls the repository or use case, so the work is cancelled when the ViewModel is cleared.
 * Delivery type comes back through the repository's billingType LiveData, while invoice and
 * payment URLs are emitted on shared flows. These flows keep no replay, so only collectors already
 * active when a value is emitted receive it, and collection should start before the matching fetch
 * is called.
 */
package io.jalvolia.core.main_menu.ui.bills

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.PaymentUrlData
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.network.service.Result2

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_RESPONSE

class BillsViewModel(
    private val billingRepository: BillingRepository,
    private val fetchBillsUseCase: FetchBillsUseCase
) : ViewModel() {

    val billingType: LiveData<BillDeliveryType>
        get() = billingRepository.billingType

    fun fetchBillDeliveryStatusRemote() {
        viewModelScope.launch {
            billingRepository.fetchBillDeliveryStatusRemote()
        }
    }

    fun fetchBills(billingInvoiceId: String? = null) {
        viewModelScope.launch {
            fetchBillsUseCase.invoke(billingInvoiceId)
        }
    }

    fun getItemBlocks(): BillsTabFeatures =
        billingRepository.itemBlocks

    private val _invoiceUrl = MutableSharedFlow<ResponseBody>()
    val invoiceUrl: SharedFlow<ResponseBody> = _invoiceUrl

    fun fetchInvoiceUrl(invoiceId: String) {
        viewModelScope.launch {
            val resp = billingRepository.getInvoiceUrl(invoiceId)
            // Any result other than Success emits OkHttp's empty response body rather than
            // nothing, so an active collector gets one value per request.
            if (resp is Result2.Success) _invoiceUrl.emit(resp.data)
            else _invoiceUrl.emit(EMPTY_RESPONSE)
        }
    }

    private val _paymentURL = MutableSharedFlow<PaymentUrlData>()
    val paymentURL: SharedFlow<PaymentUrlData> = _paymentURL

    fun fetchPaymentURL() {
        viewModelScope.launch {
            val paymentURL = billingRepository.fetchPaymentURL()
            _paymentURL.emit(paymentURL)
        }
    }
}
