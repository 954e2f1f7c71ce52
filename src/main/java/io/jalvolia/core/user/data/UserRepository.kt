/*
 * Suspending contract: a nullable current user id, then reading and patching marketing preferences
 * for a given user id.
 */
package io.jalvolia.core.user.data

import io.jalvolia.core.user.domain.model.UserMarketingPref

interface UserRepository {
    suspend fun getCurrentUserId(): Int?
    suspend fun getMarketingPreferences(userId: Int): MarketingPreferencesResponse
    suspend fun patchMarketingPreferences(
        userId: Int,
        updatedPrefs: List<UserMarketingPref>
    ): MarketingPreferencesResponse
}
