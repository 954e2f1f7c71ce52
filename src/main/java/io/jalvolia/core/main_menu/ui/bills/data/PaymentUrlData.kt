/*
 * Wraps a payment URL request outcome as either a PaymentUrlModel or an ApiError.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import io.jalvolia.eliqmodels.billing.PaymentUrlModel
import io.jalvolia.network.service.remote.error.ApiError

sealed class PaymentUrlData {
    data class Success(val data: PaymentUrlModel): PaymentUrlData()
    data class Error(val error: ApiError): PaymentUrlData()
}
