/*
 * Two grant types, each with the remoteName string sent to the remote.
 */
package io.jalvolia.network.service.remote.auth

enum class GrantType(val remoteName: String) {
    TICKET("ticket"),
    REFRESH_TOKEN("refresh_token")
}
