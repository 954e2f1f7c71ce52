/*
 * Lifecycle observer that starts one background ticket check each time its owner resumes and
 * cancels it when the owner pauses. A successful check is always tracked in analytics and then
 * either calls onTicketCompleted on the main thread (sign-up) or runs login, which chains the
 * token exchange, token storage, the user fetch and the user storage. A failed check is only
 * tracked, with its message. Failed token or user fetches end silently.
 */
package io.jalvolia.core.login.ui

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.jalvolia.analytics.events.TicketResult as TicketResultEvent
import io.jalvolia.core.login.model.TicketResult
import io.jalvolia.core.login.model.TokenResult
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.repository.RepositoryFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wait in milliseconds handed to isTicketCompleted on every resume, here 2 seconds.
 */
private const val POLL_INTERVAL_MS = 2000L

/**
 * Polls the open login tickets while its owner is resumed. A completed ticket is exchanged for
 * tokens and the user is fetched and stored, which posts the logged-in status. For a sign-up
 * ticket only onTicketCompleted is called.
 */
class OpenTicketsObserver(
    context: Context,
    private val isSignUp: Boolean = false,
    private val onTicketCompleted: () -> Unit = {}
) : DefaultLifecycleObserver {
    private val loginRepository = RepositoryFactory.getLoginRepository(context)
    private val tokenRepository = RepositoryFactory.getTokenRepository(context)
    private val analyticsRepository = RepositoryFactory.getAnalyticsRepository()
    // The check started by the latest onResume, kept so onPause can cancel it; null before the
    // first resume.
    private var job: Job? = null

    override fun onResume(owner: LifecycleOwner) {
        // Runs on the IO dispatcher in the owner's lifecycle scope, so the work also ends when the
        // owner is destroyed.
        job = owner.lifecycleScope.launch(Dispatchers.IO) {
            when (val result = loginRepository.isTicketCompleted(POLL_INTERVAL_MS)) {
                is TicketResult.Success -> {
                    analyticsRepository.track(TicketResultEvent(true, result.ticketId))
                    if (isSignUp) {
                        // The callback runs on the main dispatcher, not on IO like the rest of
                        // this coroutine.
                        withContext(Dispatchers.Main) { onTicketCompleted() }
                    } else {
                        login(result.ticketId)
                    }
                }
                is TicketResult.Error ->
                    analyticsRepository.track(TicketResultEvent(false, result.errorMessage))
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancelling stops a pending check or a login still in progress; the next onResume
        // launches a fresh job.
        job?.cancel()
    }

    // Each step runs only when the one before returned Success.
    private suspend fun login(ticketId: String) {
        val token = loginRepository.getTokenWithTicket(ticketId)
        if (token is TokenResult.Success) {
            // A missing refresh token is stored as an empty string and a missing expiry as 0.
            tokenRepository.storeTokens(token.token, token.refreshToken ?: "", token.expiresIn ?: 0L)
            // Tokens are already stored at this point, so a failed user fetch leaves them stored
            // without a user.
            val user = loginRepository.fetchUser(token.userId)
            if (user is UserResult.Success) {
                analyticsRepository.setUserValues(
                    user.userModel.id.toString(),
                    user.userModel.language_code.orEmpty()
                )
                loginRepository.storeUser(user.userModel)
            }
        }
    }
}
