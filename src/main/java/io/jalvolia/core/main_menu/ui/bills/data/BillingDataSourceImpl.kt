/*
 * Fulfils each billing operation by calling the matching EliqApi endpoint inside the getResult
 * helper inherited from BaseDataSource, which yields a Result2 for the caller. The class keeps no
 * state of its own, so each method is a single request with its account id or body passed straight
 * to the service. No method retries or caches anything.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestBody
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusResponse

class BillingDataSourceImpl(private val service: EliqApi) : BaseDataSource(), BillingDataSource {

    override suspend fun getBillingAccounts(userId: Int): Result2<Array<BillingAccount>> {
        // The lambda hands the request to getResult to run and wrap, so every method shares one
        // path for turning responses and failures into Result2.
        return getResult { service.getBillingAccounts(userId) }
    }

    override suspend fun fetchBillDeliveryStatus(billing_account_id: String): Result2<BillDeliveryStatusResponse> {
        return getResult { service.getBillDeliveryStatus(billing_account_id) }
    }

    override suspend fun setBillDeliveryStatus(body: BillDeliveryStatusRequestBody): Result2<BillDeliveryStatusRequestResponse> {
        return getResult { service.setBillDeliveryStatus(body) }
    }

    override suspend fun fetchPaymentMethods(billing_account_id: String): Result2<List<PaymentMethod>> {
        return getResult { service.getPaymentMethods(billing_account_id) }
    }
}
