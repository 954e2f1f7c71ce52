/*
 * Simulates the billing backend in memory, with suspend delays standing in for network latency.
 * Delivery status is its only mutable part: setBillDeliveryStatus stages a new response with a
 * deadline, and fetchBillDeliveryStatus promotes it on the first call after that deadline. A
 * change is therefore invisible for a while and then appears. Accounts and payment methods are
 * fixed single-item lists.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.eliqmodels.billing.Property
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestBody
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusResponse

import kotlinx.coroutines.delay

class BillingDataSourceMock(
    private val apiDelayMs: Long = 1000L,
    private val apiDelayChangingValueMs: Long = 5000L,
    defaultPaper: Boolean
) : BaseDataSource(), BillingDataSource {

    /**
     * Epoch milliseconds after which newResponse replaces currentResponse; 0 means no change is
     * pending.
     */
    private var newResponseAfter = 0L
    /**
     * The starting status follows defaultPaper: the paper variant has a null fourth field, and the
     * email variant holds a current address.
     */
    private var currentResponse = BillDeliveryStatusResponse(
        "1",
        if (defaultPaper) "paper" else "email",
        "suggested@mail.com",
        if (defaultPaper) null else "currentMail@mail.com"
    )
    private var newResponse = currentResponse.copy()

    override suspend fun getBillingAccounts(userId: Int): Result2<Array<BillingAccount>> =
        Result2.Success(arrayOf(BillingAccount("1", "1", "1", null)))

    override suspend fun fetchBillDeliveryStatus(billing_account_id: String): Result2<BillDeliveryStatusResponse> {
        delay(apiDelayMs)
        // A requested change only becomes visible once its simulated processing time has passed
        if (newResponseAfter > 0 && System.currentTimeMillis() > newResponseAfter) {
            currentResponse = newResponse.copy()
            newResponseAfter = 0L
        }
        return Result2.Success(currentResponse)
    }

    override suspend fun setBillDeliveryStatus(body: BillDeliveryStatusRequestBody): Result2<BillDeliveryStatusRequestResponse> {
        delay(apiDelayMs)
        // The clock is read after the delay, so with the defaults a call starting at time T stays
        // hidden until about T+6000. A second set before then replaces both the deadline and the
        // staged value.
        newResponseAfter = System.currentTimeMillis() + apiDelayChangingValueMs
        // Keeps the first and third fields of the current status and takes type and email from the
        // request. Because it copies currentResponse, an earlier change that was never promoted is
        // dropped.
        newResponse = currentResponse.copy(
            currentResponse.component1(),
            body.billDeliveryType,
            currentResponse.component3(),
            body.emailAddress
        )
        // Only the requested type is echoed back; the remaining fields are fixed placeholder text.
        return Result2.Success(
            BillDeliveryStatusRequestResponse(
                body.billDeliveryType,
                "mock",
                "mock",
                "mock",
                "mock"
            )
        )
    }

    override suspend fun fetchPaymentMethods(billing_account_id: String): Result2<List<PaymentMethod>> =
        Result2.Success(
            listOf(
                PaymentMethod(
                    "",
                    false,
                    false,
                    true,
                    "",
                    listOf(Property("", "")),
                    ""
                )
            )
        )
}
