/*
 * A ticket's id and status strings, with a TicketPayload that may be null.
 */
package io.jalvolia.network.service.remote.auth

import io.jalvolia.eliqmodels.common.TicketPayload

data class Ticket(
    val id: String,
    val status: String,
    val payload: TicketPayload?
)
