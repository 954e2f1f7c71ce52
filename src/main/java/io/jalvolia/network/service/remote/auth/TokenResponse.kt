package io.jalvolia.network.service.remote.auth

/**
 * refreshTokenExpiresIn is the refresh token's lifetime in seconds, sent as a string.
 */
data class TokenResponse(
    val userId: Int,
    val token: Token
) {
    data class Token(
        val accessToken: String,
        val refreshToken: String,
        val refreshTokenExpiresIn: String
    )
}
