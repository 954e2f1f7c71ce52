package io.jalvolia.core.main_menu.ui.settings.billing_detail

import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.network.service.remote.error.ApiError

/**
 * Holds either the billing account's payment methods or the API error.
 */
sealed class PaymentMethodResult {
    data class Success(val data: List<PaymentMethod>) : PaymentMethodResult()
    data class Error(val error: ApiError) : PaymentMethodResult()
}
