/*
 * A ticket and the redirect URL, which is read from the redirect_url JSON key.
 */
package io.jalvolia.network.service.remote.auth

import com.google.gson.annotations.SerializedName

data class OAuthResponse(
    @SerializedName("redirect_url") val redirectUrl: String,
    val ticket: Ticket
)
