/*
 * Drives sign-in for the app: it requests sign-up, OAuth or magic-link tickets, polls them until a
 * terminal status, swaps a completed ticket for tokens, and then loads and stores the user. The
 * ids of open tickets are kept in preferences under one string-set key. The ticket requests write
 * to that key, isTicketCompleted reads and clears it, and getTokenWithTicket then takes the ticket
 * id it returns. storeUser and logoutUser are the places that post login status through the
 * LiveData, which combines token validity from TokenRepositoryImpl with the stored user's terms
 * acceptance.
 */
package io.jalvolia.core.login.data

import androidx.lifecycle.MutableLiveData

import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.MagicLinkTicketResult
import io.jalvolia.core.login.model.OAuthResult
import io.jalvolia.core.login.model.TicketResult
import io.jalvolia.core.login.model.TokenResult
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.common.Ticket
import io.jalvolia.eliqmodels.login.ReplaceUserTerms
import io.jalvolia.eliqmodels.login.ReplaceUserTermsItem
import io.jalvolia.eliqmodels.login.SignUpUrlResponse
import io.jalvolia.eliqmodels.login.UserModel
import io.jalvolia.network.service.NoInternetException
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.auth.GrantType
import io.jalvolia.network.service.remote.auth.OAuthRequest
import io.jalvolia.network.service.remote.auth.OAuthResponse
import io.jalvolia.network.service.remote.auth.TokenResponse
import io.jalvolia.network.service.remote.error.ApiError

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

// Source / client id sent with sign-up, token, OAuth and magic link requests
private const val SOURCE_ID = 0L

class LoginRepositoryImpl(
    private val loginDataSource: LoginDataSource,
    private val sharedPreferences: PreferenceManager,
    private val userDAO: UserDAO
) : LoginRepository {

    /**
     * Preference keys. spOpenTicketKey holds a string set of ticket ids, and the others hold
     * single values.
     */
    private val spInstanceId = "instance_id"
    private val spOpenTicketKey = "open_ticket"
    private val spUserId = "user_id"
    private val spDeepLinkNavigateTo = "deep_link_navigate_to"

    /**
     * Built over the same PreferenceManager, so token state and ticket or user keys live in one
     * store.
     */
    private val tokenRepo = TokenRepositoryImpl(sharedPreferences)

    // MutableLiveData that the UI can observe
    private val _userUpdated: MutableLiveData<UserLoggedInStatus> = MutableLiveData()
    /**
     * Returns the mutable instance itself, so callers can observe it and could also set values on
     * it.
     */
    override fun getUserUpdate() = _userUpdated

    /**
     * A successful response registers its ticket as the open one, so isTicketCompleted can poll it
     * next. A failure leaves the stored ticket ids untouched.
     */
    override suspend fun getSignUpUrl(): Result2<SignUpUrlResponse> {
        val signUpUrlResult: Result2<SignUpUrlResponse> =
            loginDataSource.getSignUpUrl(SOURCE_ID)

        if (signUpUrlResult is Result2.Success) {
            // The key is cleared before the new id is added, so tickets left over from earlier
            // attempts are not polled again.
            sharedPreferences.removeValue(spOpenTicketKey)
            sharedPreferences.putToStringSet(
                spOpenTicketKey,
                signUpUrlResult.data.ticket.id
            )
        }

        return signUpUrlResult
    }

    /**
     * Polls every stored ticket id in turn and returns on the first terminal answer. Any status
     * other than "completed" or "error" moves on to the next id. After a full round it waits
     * requestAgainAfterMs and rereads the set. For example, with 2000 and a single ticket still
     * pending, the ticket is requested about every two seconds plus request time. An empty set
     * means the loop only sleeps until the caller's coroutine is cancelled, and delay is where
     * that cancellation takes effect.
     */
    override suspend fun isTicketCompleted(requestAgainAfterMs: Long): TicketResult {
        while (true) {
            // Open tickets are re-read from preferences on every polling round
            val ticketResponse = sharedPreferences.getValueStringSet(spOpenTicketKey)
            for (ticketId in ticketResponse) {
                val result = loginDataSource.getTicket(ticketId)
                if (result is Result2.Success) {
                    if (result.data.status == "completed") {
                        // Each terminal branch removes the whole key, not just this id, so other
                        // open tickets are dropped too.
                        sharedPreferences.removeValue(spOpenTicketKey)
                        return TicketResult.Success(ticketId)
                    } else if (result.data.status == "error") {
                        sharedPreferences.removeValue(spOpenTicketKey)
                        // Prefer the payload's error code, fall back to the ticket status
                        return TicketResult.Error(result.data.payload?.error_code ?: result.data.status)
                    }
                } else if (result is Result2.Error) {
                    sharedPreferences.removeValue(spOpenTicketKey)
                    return TicketResult.Error(result.message)
                } else if (result is Result2.SuccessEmpty) {
                    sharedPreferences.removeValue(spOpenTicketKey)
                    return TicketResult.Error("empty result")
                }
            }
            delay(requestAgainAfterMs)
        }
    }

    /**
     * Exchanges a completed ticket for tokens using the FCM instance id held in AppData.
     * storeFcmId must have run first, or the fallback value is sent.
     */
    override suspend fun getTokenWithTicket(ticketId: String): TokenResult {
        return loginDataSource.getToken(
            GrantType.TICKET,
            ticketId,
            AppData.instanceId ?: "",
            SOURCE_ID
        ).let {
            when (it) {
                is Result2.Success -> {
                    it.data.toDomain()
                }
                is Result2.SuccessEmpty -> TokenResult.Error("empty")
                is Result2.Error -> TokenResult.Error(it.message)
            }
        }
    }

    override suspend fun getOAuthTicket(): OAuthResult =
        loginDataSource.getOAuthTicket(
            oAuthRequest = OAuthRequest(
                clientId = SOURCE_ID
            )
        ).let {
            when (it) {
                is Result2.Success -> {
                    sharedPreferences.removeValue(spOpenTicketKey)
                    sharedPreferences.putToStringSet(
                        spOpenTicketKey,
                        it.data.ticket.id
                    )

                    it.data.toDomain()
                }
                is Result2.SuccessEmpty -> {
                    OAuthResult.ErrorApi(
                        data = ApiError(
                            description = "empty body"
                        )
                    )
                }
                is Result2.Error -> {
                    it.error.toDomainError()
                }
            }
        }

    /**
     * Unlike the sign-up and OAuth paths, this adds to the open ticket set without clearing it.
     * Earlier tickets stay in the set, and the poller checks all of them.
     */
    override suspend fun getMagicLinkTicket(
        loginEmail: String,
        loginAccountNumber: String,
        type: LoginType
    ): MagicLinkTicketResult {
        return loginDataSource.getMagicLink(
            loginEmail,
            loginAccountNumber,
            type,
            clientId = SOURCE_ID
        ).let {
            when (it) {
                is Result2.Success -> {
                    sharedPreferences.putToStringSet(
                        spOpenTicketKey,
                        it.data.ticket.id
                    )
                    MagicLinkTicketResult.Success(
                        email = it.data.email,
                        ticket = it.data.ticket.toDomain()
                    )
                }
                is Result2.Error -> it.error.toDomain()
                is Result2.SuccessEmpty -> {
                    MagicLinkTicketResult.ErrorApi(
                        data = ApiError(
                            description = "empty body"
                        )
                    )
                }
            }
        }
    }

    /**
     * The id is kept in memory for token requests and also saved to preferences under
     * spInstanceId.
     */
    override fun storeFcmId(instanceId: String) {
        AppData.instanceId = instanceId
        sharedPreferences.save(spInstanceId, instanceId)
    }

    /**
     * The token is only held in AppData and is not written to preferences.
     */
    override fun storeFcmToken(token: String) {
        AppData.fcmToken = token
    }

    /**
     * True only when a user is stored and its terms_accepted is non-null and non-empty.
     */
    private fun hasAcceptedTermsAndCondition() =
        userDAO.getUser()?.terms_accepted?.isNotEmpty() == true

    /**
     * SuccessEmpty falls into the else branch and becomes an error, so a Success result always
     * carries a user.
     */
    override suspend fun fetchUser(userId: Int): UserResult {
        val userResult = loginDataSource.getUser(userId)
        return when {
            userResult is Result2.Success -> {
                UserResult.Success(
                    userModel = userResult.data
                )
            }

            userResult is Result2.Error -> {
                UserResult.Error(
                    message = userResult.message
                )
            }

            else -> {
                UserResult.Error(
                    message = "unknown Error"
                )
            }
        }

    }

    /**
     * The configured access token also stands as the refresh token, so the session counts as
     * valid. The user is stored, and a status posted, only when the fetch succeeds.
     */
    override suspend fun loginHardCodedUser(): UserResult {
        AppData.brandConfig.appConfigs.hadCodedUser.accessToken.let { tokenRepo.storeTokens(it, it, 7948800) }
        val loginHardcodedUser =
            fetchUser(userId = AppData.brandConfig.appConfigs.hadCodedUser.userID)
        if (loginHardcodedUser is UserResult.Success) {
            storeUser(loginHardcodedUser.userModel)
        }
        return loginHardcodedUser
    }

    /**
     * The user is inserted first because the status below reads terms_accepted back through
     * userDAO.getUser(). postValue is used because this also runs from the coroutine in
     * patchUserTermsToUser.
     */
    override fun storeUser(user: UserModel) {
        // Update the database with the user's information
        userDAO.insertUser(user)
        sharedPreferences.save(spUserId, user.id)

        // Update the LiveData value

        _userUpdated.postValue(
            if (tokenRepo.hasValidToken() && hasAcceptedTermsAndCondition()) {
                // If user has token and accepted terms and conditions
                UserLoggedInStatus.LoggedIn(user)
            } else if (
                tokenRepo.hasValidToken()
            ) {
                // if user has valid token but has not accepted terms and conditions
                UserLoggedInStatus.NotAcceptedTermsAndConditions(user)
            } else {
                // if user has no valid token
                UserLoggedInStatus.LoggedOut
            }
        )
    }

    /**
     * terms_accepted is set to the acceptance time the verifiers stamp into dateTimeZone; that
     * stamp must be non-null, or the !! throws before any request is sent.
     */
    override fun patchUserTermsToUser(user: UserModel) {
        val replaceUserTerms = ReplaceUserTerms()
        replaceUserTerms.add(ReplaceUserTermsItem().also {
            it.value = user.dateTimeZone!!
        })

        // The patch runs in GlobalScope, so this method returns before the request finishes, and
        // the status reaches observers only through _userUpdated.
        GlobalScope.launch {
            val userResult = loginDataSource.patchUser(user.id, replaceUserTerms)
            val hasUser = userResult is Result2.Success
            // The server's updated user is stored when the patch returns one. An empty body stores
            // the local user as passed in.
            if (hasUser) {
                storeUser((userResult as Result2.Success).data)
            } else if (userResult is Result2.SuccessEmpty) {
                storeUser(user)
            } else {
                // On an error nothing is stored and no status is posted, so observers keep their
                // previous value.
                Timber.d("Error response and we let user log in")
            }

            if (hasUser) {
                storeUser((userResult as Result2.Success).data)
            } else {
                if (userResult is Result2.SuccessEmpty) {
                    storeUser(user)
                }
            }

        }
    }

    override fun storeDeepLinkNavigation(activityName: String) {
        sharedPreferences.save(spDeepLinkNavigateTo, activityName)
    }

    /**
     * One-shot read: the value is removed straight away, so a later call does not return the same
     * target again.
     */
    override fun consumeDeepLinkNavigation(): String? {
        val navigateTo = sharedPreferences.getValueString(spDeepLinkNavigateTo)
        sharedPreferences.removeValue(spDeepLinkNavigateTo)
        return navigateTo
    }

    override fun getUser(): UserModel? = userDAO.getUser()

    override fun isHardCodedUserEnabled(): Boolean =
        AppData.brandConfig.appConfigs.hadCodedUser.enabled

    /**
     * Drops the stored user and tokens, then posts LoggedOut; other preferences are left as they
     * are.
     */
    override fun logoutUser() {
        // The user row is deleted before LoggedOut is posted, so observers reacting to it find no
        // stored user.
        userDAO.deleteUser()
        tokenRepo.clearTokens()
        _userUpdated.postValue(UserLoggedInStatus.LoggedOut)
    }
}

/**
 * expiresIn is parsed from the refresh token's expiry string. For example, "3600" gives 3600L,
 * while a non-numeric value such as "abc" gives null instead of throwing.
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
        redirectUrl = this.redirectUrl,
        ticket = ticket,
    )

/**
 * Converts the network Ticket into the shared common Ticket, field by field.
 */
private fun io.jalvolia.network.service.remote.auth.Ticket.toDomain(): Ticket =
    Ticket(
        id = id,
        status = status,
        payload = payload,
    )

/**
 * A type that equals NoInternetException's class name becomes ErrorGeneral wrapping a new
 * exception with the same message. Every other type is rebuilt as ErrorApi with all five fields.
 */
private fun ApiError.toDomain(): MagicLinkTicketResult =
    when (type) {
        NoInternetException::class.java.name ->
            MagicLinkTicketResult.ErrorGeneral(NoInternetException(message))


        else ->
            MagicLinkTicketResult.ErrorApi(ApiError(type, category, transactionId, message, description))
    }


/**
 * Same branching as the magic-link mapper but produces OAuthResult. Unlike the other mappers in
 * this file, it is public.
 */
fun ApiError.toDomainError(): OAuthResult =
    when (type) {
        NoInternetException::class.java.name ->
            OAuthResult.ErrorGeneral(NoInternetException(message))


        else ->
            OAuthResult.ErrorApi(ApiError(type, category, transactionId, message, description))
    }
