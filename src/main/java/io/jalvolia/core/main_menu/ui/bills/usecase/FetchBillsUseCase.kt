/*
 * Suspending bills fetch; billingInvoiceId is optional and defaults to null.
 */
package io.jalvolia.core.main_menu.ui.bills.usecase

interface FetchBillsUseCase {
    suspend operator fun invoke(billingInvoiceId: String? = null)
}
