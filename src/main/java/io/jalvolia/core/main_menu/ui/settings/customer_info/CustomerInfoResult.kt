/*
 * Outcome of a customer-info lookup: Success holds a list of models that may be null, and Error
 * holds the ApiError.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import io.jalvolia.eliqmodels.customer_info.CustomerInfoModel
import io.jalvolia.network.service.remote.error.ApiError

sealed class CustomerInfoResult {
    data class Success(val result: List<CustomerInfoModel>?) : CustomerInfoResult()
    data class Error(val error: ApiError) : CustomerInfoResult()
}
