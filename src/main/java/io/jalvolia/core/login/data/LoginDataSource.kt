/*
 * Suspend wrappers over EliqApi for the login flow: magic links, OAuth, ticket lookup,
 * ticket-to-token exchange, user fetch and patch, translations and the sign-up URL. Each method
 * forwards its arguments to one service call inside the inherited getResult block and returns the
 * resulting Result2. The class keeps no state besides the service, so calls can be made in any
 * order; the caller chains them, for example a ticket id from getTicket feeding getToken.
 */
package io.jalvolia.core.login.data

import io.jalvolia.core.login.model.LoginType
import io.jalvolia.eliqmodels.common.Ticket
import io.jalvolia.eliqmodels.login.ReplaceUserTerms
import io.jalvolia.eliqmodels.login.SignUpUrlResponse
import io.jalvolia.eliqmodels.login.UserModel
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.auth.GrantType
import io.jalvolia.network.service.remote.auth.MagicLinkRequest
import io.jalvolia.network.service.remote.auth.MagicLinkResponse
import io.jalvolia.network.service.remote.auth.OAuthRequest
import io.jalvolia.network.service.remote.auth.OAuthResponse
import io.jalvolia.network.service.remote.auth.TokenResponse

class LoginDataSource(
  private val service: EliqApi
) : BaseDataSource() {

  suspend fun getMagicLink(
    loginEmail: String,
    loginAccountNumber: String,
    type: LoginType,
    clientId: Long
  ): Result2<MagicLinkResponse> = getResult {
    service.loginMagicLink(
      when (type) {
        // EMAIL and EMAIL_ACCOUNT_NUMBER share the email-based request, which still receives the
        // account number; only ACCOUNT_NUMBER builds a request without the email.
        LoginType.EMAIL, LoginType.EMAIL_ACCOUNT_NUMBER -> MagicLinkRequest.getWithEmail(clientId, loginEmail, loginAccountNumber)
        LoginType.ACCOUNT_NUMBER -> MagicLinkRequest.getWithAccountNumber(clientId, loginAccountNumber)
      }
    )
  }

  suspend fun getOAuthTicket(oAuthRequest: OAuthRequest): Result2<OAuthResponse> = getResult {
    service.loginOAuth(oAuthRequest)
  }

  suspend fun getTicket(ticketId: String): Result2<Ticket> = getResult {
    service.getTicket(ticketId)
  }

  suspend fun getToken(
    grantType: GrantType,
    ticketId: String,
    deviceUUID: String,
    clientId: Long
  ): Result2<TokenResponse> = getResult {
    // The grant type goes over the wire as its remoteName string, not as the enum itself.
    service.getTokenWithTicket(grantType.remoteName, ticketId, deviceUUID, clientId)
  }

  suspend fun getUser(userId: Int): Result2<UserModel> = getResult {
    service.getUser(userId)
  }

  suspend fun getTranslations(clientId: Long, languageCode: String): Result2<Translation> = getResult {
    service.getAllTranslations(clientId, languageCode)
  }

  /**
   * The ReplaceUserTerms body is sent as is, and the result holds whatever UserModel the service
   * answers with.
   */
  suspend fun patchUser(userId: Int, body: ReplaceUserTerms): Result2<UserModel> = getResult {
    service.patchUser(userId, body)
  }

  suspend fun getSignUpUrl(clientId: Long): Result2<SignUpUrlResponse> = getResult {
    service.getSignUpUrl(clientId)
  }
}
