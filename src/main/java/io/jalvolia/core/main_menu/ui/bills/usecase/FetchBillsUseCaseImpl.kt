/*
 * Refreshes billing data by running the repository's balance, statement and bills fetches in
 * sequence, passing the optional invoice id only to fetchBills.
 */
package io.jalvolia.core.main_menu.ui.bills.usecase

import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository

class FetchBillsUseCaseImpl(
    private val billingRepository: BillingRepository,
) : FetchBillsUseCase {
    override suspend operator fun invoke(billingInvoiceId: String?) {
        billingRepository.fetchAccountBalance()
        billingRepository.fetchInvoiceStatement()
        billingRepository.fetchBills(billingInvoiceId)
    }
}
