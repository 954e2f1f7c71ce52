/*
 * Contract for login and session state: storing and fetching the user, FCM id and token,
 * requesting magic-link or OAuth tickets, checking ticket completion, trading a ticket for a
 * token, a hard-coded user path, and a stored deep-link destination. Callers observe login status
 * through LiveData instead of polling getUser.
 */
package io.jalvolia.core.login.data

import androidx.lifecycle.LiveData
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResult
import io.jalvolia.core.login.model.OAuthResult
import io.jalvolia.core.login.model.TicketResult
import io.jalvolia.core.login.model.TokenResult
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.eliqmodels.login.SignUpUrlResponse
import io.jalvolia.eliqmodels.login.UserModel
import io.jalvolia.network.service.Result2

interface LoginRepository {
  fun storeFcmId(instanceId: String)

  fun storeUser(user: UserModel)

  suspend fun fetchUser(userId: Int): UserResult

  fun patchUserTermsToUser(user: UserModel)

  fun getUser(): UserModel?

  fun logoutUser()

  fun getUserUpdate(): LiveData<UserLoggedInStatus>

  fun storeFcmToken(token: String)

  suspend fun getMagicLinkTicket(
    loginEmail: String,
    loginAccountNumber: String,
    type: LoginType
  ): MagicLinkTicketResult

  suspend fun getOAuthTicket(): OAuthResult

  /**
   * The caller passes a delay in milliseconds, and the outcome is wrapped in a TicketResult.
   */
  suspend fun isTicketCompleted(requestAgainAfterMs: Long): TicketResult

  suspend fun getTokenWithTicket(ticketId: String): TokenResult

  fun isHardCodedUserEnabled(): Boolean

  suspend fun loginHardCodedUser(): UserResult

  suspend fun getSignUpUrl(): Result2<SignUpUrlResponse>

  fun storeDeepLinkNavigation(activityName: String)

  /**
   * Returns a nullable activity name, the counterpart of storeDeepLinkNavigation.
   */
  fun consumeDeepLinkNavigation(): String?
}
