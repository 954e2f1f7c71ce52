/*
 * Handles OkHttp 401 challenges. It resends the request with the stored access token when that
 * differs from the token sent. Otherwise it refreshes synchronously through
 * RetrofitFactory.tokenService, stores the new tokens and resends. Returning null lets the 401
 * through.
 */
package io.jalvolia.network.service

import android.content.SharedPreferences
import io.jalvolia.network.service.remote.auth.GrantType
import io.jalvolia.network.service.remote.auth.TokenResponse
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val prefs: SharedPreferences, private val tokenRepo: TokenRepository , private val clientId: Long) :
        Authenticator {

    /**
     * Concurrent 401s wait on this lock, so only the first one refreshes and the rest resend with
     * the stored token.
     */
    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) {
        // A call that failed with an older token than the stored one, which another call refreshed
        // meanwhile, is retried with the stored token.
        tokenRepo.getAccessToken().takeIf { it.isNotEmpty() && !isRefreshTokenEndpoint(response) && response.request.header("Authorization") != "Bearer $it" }?.let {
            return response.request.newBuilder().header("Authorization", "Bearer $it").build()
        }
        return RetrofitFactory.tokenService?.takeIf { !isRefreshTokenEndpoint(response) }?.let { service ->
            getNewToken(service).takeIf(retrofit2.Response<TokenResponse>::isSuccessful)?.let { newTokenResp ->
                val newAccessToken = storeNewTokens(newTokenResp)
                return@let response.request.newBuilder().header("Authorization", "Bearer $newAccessToken").build()
            }
        }
    }

    /**
     * True only for the refresh request itself, e.g. a path containing authentication/oauth/token
     * with grant_type set to the refresh grant name.
     */
    private fun isRefreshTokenEndpoint(response: Response) = response.request.url.encodedPath
            .contains("authentication/oauth/token") && response.request.url.queryParameter(PARAM_GRANT_TYPE) ==
            GrantType.REFRESH_TOKEN.remoteName

    /**
     * A missing body or token stores empty strings with expiry 0 and returns an empty access
     * token.
     */
    private fun storeNewTokens(resp: retrofit2.Response<TokenResponse>): String {
        val body = resp.body()
        val newAccessToken = body?.token?.accessToken ?: ""
        val newRefreshToken = body?.token?.refreshToken ?: ""
        val newExpiry = body?.token?.refreshTokenExpiresIn ?: "0"
        tokenRepo.storeTokens(newAccessToken, newRefreshToken, newExpiry.toLong())
        return newAccessToken
    }

    /**
     * Executes the refresh call while holding the lock. Missing preferences fall back to user id 0
     * and an empty device id.
     */
    private fun getNewToken(service: EliqApi) = service.getTokenWithRefreshTokenSync(
            grantType = GrantType.REFRESH_TOKEN.remoteName,
            userId = prefs.getInt(SP_USER_ID, 0),
            refreshToken = tokenRepo.getRefreshToken(),
            deviceUUID = prefs.getString(SP_INSTANCE_ID, "") ?: "",
            clientId = clientId
    ).execute()
}
