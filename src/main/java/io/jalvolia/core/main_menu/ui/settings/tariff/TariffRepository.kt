/*
 * Tariff contract used by the view model, covering stored user and billing account ids, both
 * nullable, and two suspending calls.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import io.jalvolia.eliqmodels.tariff.TariffModel
import io.jalvolia.network.service.Result2
import okhttp3.ResponseBody

interface TariffRepository{

    val userId: Int?

    val billingAccountId: String?

    suspend fun fetchAgreements(billingAccountId: String, userId: Int): Result2<List<TariffModel>>

    /**
     * Takes only the agreement id, and the implementation supplies the billing account.
     */
    suspend fun getAgreementPDF(agreementId: String): Result2<ResponseBody>

}
