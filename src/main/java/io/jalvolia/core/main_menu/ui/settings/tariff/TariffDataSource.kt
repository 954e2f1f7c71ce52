/*
 * Declares the two suspending network calls for tariffs, listing a user's agreements and fetching
 * one agreement's PDF, each wrapped in Result2.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import io.jalvolia.eliqmodels.tariff.TariffModel
import io.jalvolia.network.service.Result2
import okhttp3.ResponseBody

interface TariffDataSource{

    suspend fun fetchAgreements(billing_account_id: String, user_id: Int): Result2<List<TariffModel>>

    suspend fun getAgreementPDF(billing_account_id: String, agreement_id: String): Result2<ResponseBody>

}
