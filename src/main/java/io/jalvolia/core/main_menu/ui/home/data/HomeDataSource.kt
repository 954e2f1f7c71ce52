/*
 * Wraps each EliqApi call in a BaseDataSource helper so callers get a wrapped result rather than a
 * raw response. Calls to service methods named with an Async suffix go through getDeferredResult,
 * and the rest go through getResult. The class keeps no state beyond the injected service.
 */
package io.jalvolia.core.main_menu.ui.home.data

import io.jalvolia.eliqmodels.billing.AccountBalanceModel
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.billing.PaymentUrlModel
import io.jalvolia.eliqmodels.supply_status.ReportOutage
import io.jalvolia.eliqmodels.support_ticket.ApplicantInfo
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import okhttp3.ResponseBody

class HomeDataSource(private val service: EliqApi) : BaseDataSource() {

    /**
     * A null cursor is the default and is passed to the service as it is.
     */
    suspend fun getInvoices(billing_account_id: String, limit: Int, cursor: String? = null) =
        getResult { service.getInvoices(billing_account_id, limit, cursor) }

    /**
     * The defaults ask for one record of the comma-joined types invoice and statement, and
     * HomeRepositoryImpl relies on both defaults.
     */
    suspend fun getInvoiceStatement(billing_account_id: String,
                                    limit: Int = 1,
                                    transactionType: String = "invoice,statement") =
        getResult {
            service.getInvoiceStatement(
                billing_account_id,
                limit,
                transactionType
            )
        }

    /**
     * The result comes from the service's transaction PDF call for this invoice id.
     */
    suspend fun getInvoiceUrl(billing_account_id: String, invoice_id: String) =
        getResult { service.getTransactionPDF(billing_account_id, invoice_id) }

    suspend fun getAccountBalance(billing_account_id: String) =
        getResult { service.getAccountBalance(billing_account_id) }

    suspend fun getPaymentUrl(billing_account_id: String) =
        getDeferredResult { service.getPaymentURLAsync(billing_account_id) }

    suspend fun getSupplyStatus(accountId: String) =
        getDeferredResult { service.getSupplyStatusAsync(accountId) }

    suspend fun postReportPowerOutage(model : ReportOutage) =
        getDeferredResult { service.postReportPowerOutageAsync(model) }

    suspend fun initPowerOutage(billingAccountId : String) =
        getDeferredResult { service.getInitPowerOutageAsync(billingAccountId) }
}
