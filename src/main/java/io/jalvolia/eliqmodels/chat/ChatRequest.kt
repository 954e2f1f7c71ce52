/*
 * Immutable value pairing a numeric client id with an installation id string.
 */
package io.jalvolia.eliqmodels.chat

data class ChatRequest(
    val client_id: Long,
    val installation_id: String
)
