/*
 * Sends edited marketing preferences for the locally stored user. When there is no current user
 * id, it returns Error and never calls the repository's patch.
 */
package io.jalvolia.core.user.domain.usecase

import io.jalvolia.core.user.data.MarketingPreferencesResponse
import io.jalvolia.core.user.data.UserRepository
import io.jalvolia.core.user.domain.model.UserMarketingPref

class PatchMarketingPrefsUseCaseImpl(private val repo: UserRepository): PatchMarketingPrefsUseCase {
    override suspend fun invoke(updatedPrefs: List<UserMarketingPref>): MarketingPreferencesResponse {
        val userId = repo.getCurrentUserId() ?: return MarketingPreferencesResponse.Error
        return repo.patchMarketingPreferences(userId, updatedPrefs)
    }
}
