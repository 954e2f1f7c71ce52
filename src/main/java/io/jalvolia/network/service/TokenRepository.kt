/*
 * Stores access and refresh tokens. The auth header interceptor reads them, and TokenAuthenticator
 * replaces them after a refresh.
 */
package io.jalvolia.network.service

interface TokenRepository {
    fun hasValidToken(): Boolean
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun getRefreshTokenExpireTimeStamp(): Long
    fun storeTokens(accessToken: String, refreshToken: String, refreshTokenExpireInSeconds: Long)
    fun clearTokens()
}
