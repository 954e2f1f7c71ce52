package io.jalvolia.eliqmodels.common

/**
 * Extra data of a ticket; error_code tells why a ticket ended in "error".
 */
data class TicketPayload(val error_code: String?)
