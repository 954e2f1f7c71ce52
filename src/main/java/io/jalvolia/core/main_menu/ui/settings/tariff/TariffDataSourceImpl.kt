/*
 * Implements the tariff calls by passing every argument unchanged to the matching EliqApi method.
 * Each call runs inside BaseDataSource.getResult, which turns the response into the Result2 the
 * interface returns.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi

class TariffDataSourceImpl(private val service: EliqApi) : BaseDataSource(), TariffDataSource {

    override suspend fun fetchAgreements(billing_account_id: String, user_id: Int) = getResult {
        service.getAgreements(billing_account_id, user_id)
    }

    override suspend fun getAgreementPDF(billing_account_id: String, agreement_id: String) = getResult {
        service.getAgreementPDF(billing_account_id, agreement_id)
    }
}
