package io.jalvolia.core.login.data

import io.jalvolia.core.login.model.MagicLinkTicketResult
import io.jalvolia.core.login.model.OAuthResult
import io.jalvolia.core.login.model.TokenResult
import io.jalvolia.eliqmodels.common.Ticket
import io.jalvolia.network.service.NoInternetException
import io.jalvolia.network.service.remote.auth.OAuthResponse
import io.jalvolia.network.service.remote.auth.TokenResponse
import io.jalvolia.network.service.remote.error.ApiError

/**
 * expiresIn carries the refresh token's lifetime, not the access token's. It is null when the
 * string is not a whole number.
 */
private fun TokenResponse.toDomain(): TokenResult.Success =
    TokenResult.Success(
        userId = userId,
        token = token.accessToken,
        refreshToken = token.refreshToken,
        expiresIn = token.refreshTokenExpiresIn.toLongOrNull(),
    )

private fun OAuthResponse.toDomain(): OAuthResult.Success =
    OAuthResult.Success(
        redirect = this.redirectUrl,
        ticket = ticket,
    )

private fun io.jalvolia.network.service.remote.auth.Ticket.toDomain(): Ticket =
    Ticket(
        id = id,
        status = status,
        payload = payload,
    )

private fun ApiError.toDomain(): MagicLinkTicketResult =
    when (type) {
        // Matches on the fully qualified class name. A missing-network error becomes ErrorGeneral
        // with a new exception carrying the same message; every other type stays an API error.
        NoInternetException::class.java.name ->
            MagicLinkTicketResult.ErrorGeneral(NoInternetException(message))


        else ->
            MagicLinkTicketResult.ErrorApi(ApiError(type, category, transactionId, message, description))
    }


fun ApiError.toDomainError(): OAuthResult =
    when (type) {
        // Same mapping as the magic-link one above, but producing OAuthResult.
        NoInternetException::class.java.name ->
            OAuthResult.ErrorGeneral(NoInternetException(message))


        else ->
            OAuthResult.ErrorApi(ApiError(type, category, transactionId, message, description))
    }
