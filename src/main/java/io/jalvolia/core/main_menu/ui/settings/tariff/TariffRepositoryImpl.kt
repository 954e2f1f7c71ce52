/*
 * Forwards agreement fetches straight to the data source. For PDF downloads it fills in the
 * billing account from the local database. Both id properties query their DAO on every access
 * rather than caching a value.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import io.jalvolia.core.database.accounts.BillingAccountsDAO
import io.jalvolia.core.database.user.UserDAO

class TariffRepositoryImpl(
    private val tariffDataSource: TariffDataSource,
    private val billingAccountsDAO: BillingAccountsDAO,
    private val userDAO: UserDAO
) : TariffRepository {

    override suspend fun fetchAgreements(billingAccountId: String, userId: Int) =
        tariffDataSource.fetchAgreements(billingAccountId, userId)

    /**
     * Uses the first stored billing account, and first() throws if the DAO returns none, whereas
     * billingAccountId gives null in that case.
     */
    override suspend fun getAgreementPDF(agreementId: String) =
        tariffDataSource.getAgreementPDF(billingAccountsDAO.get().first().id, agreementId)

    override val billingAccountId: String?
        get() = billingAccountsDAO.get().firstOrNull()?.id

    override val userId: Int?
        get() = userDAO.getUser()?.id
}
