package io.jalvolia.core.user.domain.usecase

import io.jalvolia.core.user.data.MarketingPreferencesResponse
import io.jalvolia.core.user.data.UserRepository
import kotlinx.coroutines.withTimeout

/**
 * @property repo the user repository
 * @property timeOutMs the timeout for the fetch operation
 */
class GetUserMarketingPrefsUseCaseImpl(private val repo: UserRepository): GetUserMarketingPrefsUseCase {

    /**
     * 20 seconds covers the whole fetch.
     */
    private val timeOutMs: Long =  20_000L

    /**
     * @return The user's marketing preferences, or an error response when there is no user or the fetch fails.
     */
    override suspend fun invoke(): MarketingPreferencesResponse {
        // Without a stored user no network call is made.
        val  userId = repo.getCurrentUserId() ?: return MarketingPreferencesResponse.Error
        return try {
            // A timeout throws, and the catch below turns it into an Error like any other failure.
            withTimeout(timeOutMs) {
                repo.getMarketingPreferences(userId)
            }
        } catch (e: Exception) {
            MarketingPreferencesResponse.Error
        }
    }
}
