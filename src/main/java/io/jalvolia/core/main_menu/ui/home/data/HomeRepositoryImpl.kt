/*
 * Reads the billing account id from the local DAO, then fetches invoice statements for it through
 * HomeDataSource. A missing account or any result other than Result2.Success gives an empty list.
 */
package io.jalvolia.core.main_menu.ui.home.data

import io.jalvolia.core.database.accounts.BillingAccountsDAO
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.network.service.Result2

class HomeRepositoryImpl(
    private val homeDataSource: HomeDataSource,
    private val billingAccountsDAO: BillingAccountsDAO
) : HomeRepository {

    override suspend fun fetchInvoiceStatement(): List<BillingInvoice> {
        val billingAccountId = getBillingAccountId() ?: return emptyList()
        return when (val statement = homeDataSource.getInvoiceStatement(billingAccountId)) {
            is Result2.Success -> statement.data
            else -> emptyList()
        }
    }

    override fun getBillingAccountId(): String? {
        // Only the first stored account is used, and the result is null when none is stored.
        return billingAccountsDAO.get().firstOrNull()?.id
    }
}
