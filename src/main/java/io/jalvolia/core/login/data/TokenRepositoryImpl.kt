/*
 * Stores login tokens through PreferenceManager under fixed keys: storeTokens writes the access
 * token, the refresh token and an absolute refresh expiry in milliseconds, hasValidToken requires
 * a non-empty refresh token before that expiry, and clearTokens resets all three to empty or zero.
 */
package io.jalvolia.core.login.data

import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.network.service.TokenRepository

class TokenRepositoryImpl(
    private val sharedPreferences: PreferenceManager,

    ) : TokenRepository {

    private val spAccessToken = "token"
    private val spRefreshToken = "refresh_token"
    private val spRefreshTokenExpires = "refresh_token_expires"

    override fun hasValidToken(): Boolean {


        val hasToken = (sharedPreferences.getValueString(spRefreshToken)?.isNotEmpty() == true)
        // After clearTokens the stored expiry is 0, so this is false.
        val expirationValid = System.currentTimeMillis() < sharedPreferences.getValueLong(spRefreshTokenExpires)
        return (hasToken && expirationValid)
    }

    override fun storeTokens(
        accessToken: String,
        refreshToken: String,
        refreshTokenExpireInSeconds: Long
    ) {
        // Turns the lifetime into an epoch-millisecond deadline: 3600 seconds at time T gives T +
        // 3,600,000.
        val calculatedRefreshTokenExpires = System.currentTimeMillis() + (refreshTokenExpireInSeconds * 1000)
        sharedPreferences.save(spAccessToken, accessToken)
        sharedPreferences.save(spRefreshToken, refreshToken)
        sharedPreferences.save(spRefreshTokenExpires, calculatedRefreshTokenExpires)
    }

    override fun clearTokens() {

        sharedPreferences.save(spAccessToken, "")
        sharedPreferences.save(spRefreshToken, "")
        sharedPreferences.save(spRefreshTokenExpires, 0L)
    }

    /**
     * Falls back to an empty string, so callers never receive null.
     */
    override fun getRefreshToken(): String = sharedPreferences.getValueString(spRefreshToken, "") ?: ""

    override fun getAccessToken(): String= sharedPreferences.getValueString(spAccessToken, "")?: ""

    override fun getRefreshTokenExpireTimeStamp(): Long = sharedPreferences.getValueLong(spRefreshTokenExpires)

}
