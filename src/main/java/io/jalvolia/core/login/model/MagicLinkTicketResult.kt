/*
 * Magic-link ticket outcome: Success pairs the email with its Ticket, and failures keep either the
 * ApiError or the thrown Exception.
 */
package io.jalvolia.core.login.model

import io.jalvolia.eliqmodels.common.Ticket
import io.jalvolia.network.service.remote.error.ApiError

sealed class MagicLinkTicketResult {
    data class Success(
        val email: String,
        val ticket: Ticket
    ) : MagicLinkTicketResult()

    data class ErrorApi(val data: ApiError) : MagicLinkTicketResult()
    data class ErrorGeneral(val data: Exception) : MagicLinkTicketResult()
}
