package io.jalvolia.core.login.ui

import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResult
import io.jalvolia.core.login.model.MagicLinkTicketResultDomain

/**
 * Adds what the user typed and the login type to a ticket result, for the verification screen.
 */
fun MagicLinkTicketResult.toDomain(
    email: String,
    accountNumber: String,
    loginType: LoginType
): MagicLinkTicketResultDomain = when (this) {
    is MagicLinkTicketResult.Success ->
        MagicLinkTicketResultDomain.Success(this.email, email, accountNumber, loginType)
    is MagicLinkTicketResult.ErrorApi -> MagicLinkTicketResultDomain.ErrorApi
    is MagicLinkTicketResult.ErrorGeneral -> MagicLinkTicketResultDomain.ErrorGeneral
}
