/*
 * Carries an invoice list result, either the BillingInvoice list or an ApiError.
 */
package io.jalvolia.core.main_menu.ui.bills.data

import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.network.service.remote.error.ApiError

sealed interface TransactionsData {
    data class Success(val data: List<BillingInvoice>): TransactionsData
    data class Error(val error: ApiError): TransactionsData
}
