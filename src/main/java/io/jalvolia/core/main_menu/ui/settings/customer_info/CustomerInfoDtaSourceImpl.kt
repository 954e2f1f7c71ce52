/*
 * Loads customer info by passing the API call to the inherited getResult, which produces the
 * Result2.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi

class CustomerInfoDtaSourceImpl(
    private val service: EliqApi
) : BaseDataSource(), CustomerInfoDtaSource {
    override suspend fun getCustomerInfo(billingAccountId: String) =
        getResult { service.getCustomerInfo(billingAccountId) }
}
