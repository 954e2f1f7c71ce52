/*
 * Holds an OAuth login outcome as one of three closed cases, so a when over it needs no else
 * branch.
 */
package io.jalvolia.core.login.model

import com.google.gson.annotations.SerializedName
import io.jalvolia.network.service.remote.auth.Ticket
import io.jalvolia.network.service.remote.error.ApiError

sealed class OAuthResult {
    /**
     * Gson fills these fields from the JSON keys redirect_url and ticket.
     */
    data class Success(@SerializedName("redirect_url") val redirectUrl: String, @SerializedName("ticket") val ticket: Ticket) : OAuthResult()
    data class ErrorApi(val data: ApiError) : OAuthResult()
    data class ErrorGeneral(val exception: Exception) : OAuthResult()
}
