/*
 * Maps each OAuth outcome to one analytics event: both error kinds become FailedLogin, and success
 * becomes NewTicket.
 */
@file:JvmName("OAuthResultKt")

package io.jalvolia.core.login.model

import io.jalvolia.analytics.events.AnalyticsEvent
import io.jalvolia.analytics.events.FailedLogin
import io.jalvolia.analytics.events.NewTicket

fun OAuthResult.toAnalyticsEvent(): AnalyticsEvent = when (this) {
    is OAuthResult.ErrorApi -> {
        FailedLogin(this.data.type,
            this.data.category,
            this.data.transactionId,
            this.data.message,
            this.data.description)
    }
    is OAuthResult.ErrorGeneral -> {
        // Exceptions have no category or transaction id, so those are empty; a null message or
        // cause also becomes empty.
        FailedLogin("java exception",
            "",
            "",
            this.exception.message ?: "",
            this.exception.cause?.toString() ?: "")
    }
    is OAuthResult.Success -> {
        NewTicket(this.ticket.id)
    }
}
