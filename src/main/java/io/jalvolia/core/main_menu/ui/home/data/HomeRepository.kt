/*
 * Contract for fetching invoice statements and the billing account id they belong to.
 */
package io.jalvolia.core.main_menu.ui.home.data

import io.jalvolia.eliqmodels.billing.BillingInvoice

interface HomeRepository {
    suspend fun fetchInvoiceStatement(): List<BillingInvoice>
    fun getBillingAccountId(): String?
}
