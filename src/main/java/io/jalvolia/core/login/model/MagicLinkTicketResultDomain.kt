/*
 * Domain-level ticket outcome: Success carries email, login identifiers and LoginType, and both
 * error cases are data-free singletons.
 */
package io.jalvolia.core.login.model

sealed class MagicLinkTicketResultDomain {
    data class Success(
        val email: String,
        val loginEmail: String,
        val loginAccountNumber: String,
        val type: LoginType,
    ) : MagicLinkTicketResultDomain()

    object ErrorApi : MagicLinkTicketResultDomain()
    object ErrorGeneral : MagicLinkTicketResultDomain()
}
