/*
 * Outcome of loading forms: either the list of forms or the API error for the failure.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.network.service.remote.error.ApiError

sealed class FormsResult {
    data class Success(val result: List<FormsModel>) : FormsResult()
    data class Error(val error: ApiError) : FormsResult()
}
