package io.jalvolia.eliqmodels.common

/**
 * A login ticket. status is "completed" or "error" once the ticket is done.
 */
data class Ticket(
    val id: String,
    val status: String,
    val payload: TicketPayload?
)
