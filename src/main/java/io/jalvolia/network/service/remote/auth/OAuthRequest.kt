/*
 * Request body that carries only the numeric client id, as a Long.
 */
package io.jalvolia.network.service.remote.auth

data class OAuthRequest(
    val clientId: Long
)
