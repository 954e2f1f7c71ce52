/*
 * Declares the suspending billing operations that the network-backed and the simulated sources in
 * this package both implement, and each call returns its payload wrapped in Result2.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestBody
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusResponse

interface BillingDataSource {
    suspend fun getBillingAccounts(userId: Int): Result2<Array<BillingAccount>>
    suspend fun fetchBillDeliveryStatus(billing_account_id: String): Result2<BillDeliveryStatusResponse>
    /**
     * Submits a delivery-type change; the simulated source shows it in later fetches only after a
     * configurable delay.
     */
    suspend fun setBillDeliveryStatus(body: BillDeliveryStatusRequestBody): Result2<BillDeliveryStatusRequestResponse>
    suspend fun fetchPaymentMethods(billing_account_id: String): Result2<List<PaymentMethod>>
}
