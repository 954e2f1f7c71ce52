/*
 * Maps a MagicLinkTicketResult to an analytics event: ApiError fields fill FailedLogin, an
 * exception becomes FailedLogin typed "java exception", and Success becomes NewTicket.
 */
@file:JvmName("MagicLinkTicketResultKt")

package io.jalvolia.core.login.model

import io.jalvolia.analytics.events.AnalyticsEvent
import io.jalvolia.analytics.events.FailedLogin
import io.jalvolia.analytics.events.NewTicket

/**
 * The when covers every case of the sealed class, so a new result case must be mapped here; a
 * missing exception message or cause becomes an empty string.
 */
internal fun MagicLinkTicketResult.toAnalyticsEvent(): AnalyticsEvent =
    when (this) {
        is MagicLinkTicketResult.ErrorApi ->
            FailedLogin(
                errorType = data.type,
                category = data.category,
                transactionId = data.transactionId,
                message = data.message,
                description = data.description
            )

        is MagicLinkTicketResult.ErrorGeneral ->
            FailedLogin(
                errorType = "java exception",
                category = "",
                transactionId = "",
                message = data.message ?: "",
                description = data.cause?.toString() ?: ""
            )

        is MagicLinkTicketResult.Success ->
            NewTicket(
                ticketId = ticket.id
            )
    }
