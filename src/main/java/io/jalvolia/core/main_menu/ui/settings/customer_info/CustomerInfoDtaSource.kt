/*
 * Contract for loading the customer info rows of one billing account, wrapped in Result2.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import io.jalvolia.eliqmodels.customer_info.CustomerInfoModel
import io.jalvolia.network.service.Result2

interface CustomerInfoDtaSource {
    suspend fun getCustomerInfo(billingAccountId: String): Result2<List<CustomerInfoModel>?>
}
