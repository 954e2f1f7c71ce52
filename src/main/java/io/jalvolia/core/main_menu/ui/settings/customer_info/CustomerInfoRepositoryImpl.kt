/*
 * Converts the data source's customer-info result into a CustomerInfoResult and reads billing
 * accounts directly from the local DAO.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import io.jalvolia.core.database.accounts.BillingAccountsDAO
import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError

class CustomerInfoRepositoryImpl(
    private val billingAccountsDAO: BillingAccountsDAO,
    private val dataSource: CustomerInfoDtaSource,
) : CustomerInfoRepository {
    override suspend fun getCustomerInfo(billingAccountId: String): CustomerInfoResult {
        return when (val result = dataSource.getCustomerInfo(billingAccountId)) {
            is Result2.Success -> {
                CustomerInfoResult.Success(result.data)
            }
            is Result2.SuccessEmpty -> {
                // A successful call with no body is reported as an error, so callers only get
                // Success when data came back.
                CustomerInfoResult.Error(
                    ApiError(
                        "Empty response"
                    )
                )
            }
            is Result2.Error -> {
                CustomerInfoResult.Error(result.error)
            }
        }
    }

    override fun getBillingAccounts(): List<BillingAccount> {
        // toList returns a new list; an empty store gives an empty list.
        return billingAccountsDAO.get().toList()
    }
}
