/*
 * Either a user's token data or an error message; refresh token and expiry may be null.
 */
package io.jalvolia.core.login.model

sealed class TokenResult {
    data class Success(val userId: Int, val token: String, val refreshToken: String?, val expiresIn: Long?) :
        TokenResult()

    data class Error(val errorMessage: String) : TokenResult()
}
