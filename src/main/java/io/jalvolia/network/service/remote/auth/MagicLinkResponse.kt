/*
 * Reply to a magic link request: an email string and its Ticket.
 */
package io.jalvolia.network.service.remote.auth

data class MagicLinkResponse(
    val email: String,
    val ticket: Ticket
)
