/*
 * Contract with a suspending fetch of one billing account's customer info by id, and a synchronous
 * list of billing accounts.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import io.jalvolia.eliqmodels.billing.BillingAccount

interface CustomerInfoRepository {
    suspend fun getCustomerInfo(billingAccountId: String): CustomerInfoResult
    fun getBillingAccounts(): List<BillingAccount>
}
