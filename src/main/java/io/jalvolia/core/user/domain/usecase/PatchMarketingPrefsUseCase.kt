/*
 * Suspending call that sends the updated preferences and returns a MarketingPreferencesResponse;
 * it takes no user id.
 */
package io.jalvolia.core.user.domain.usecase

import io.jalvolia.core.user.data.MarketingPreferencesResponse
import io.jalvolia.core.user.domain.model.UserMarketingPref

interface PatchMarketingPrefsUseCase {
    suspend operator fun invoke(updatedPrefs: List<UserMarketingPref>): MarketingPreferencesResponse
}
