/*
 * Models a billing-account lookup outcome as a closed set of cases that callers can match
 * exhaustively.
 */
package io.jalvolia.core.main_menu.ui.home.model

import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.network.service.remote.error.ApiError

sealed class BillingAccountIdResult {

    data class Success(val accountId: String, val userId: Int) : BillingAccountIdResult()

    data class SuccessAll(val billingAccounts: List<BillingAccount>) : BillingAccountIdResult()

    data class Error(val data: ApiError) : BillingAccountIdResult()

    /**
     * Payload-free singleton case, unlike Error, which carries an ApiError.
     */
    object NoUserId : BillingAccountIdResult()

}
