/*
 * Suspending call with no arguments that returns a MarketingPreferencesResponse.
 */
package io.jalvolia.core.user.domain.usecase

import io.jalvolia.core.user.data.MarketingPreferencesResponse

interface GetUserMarketingPrefsUseCase {
    suspend operator fun invoke(): MarketingPreferencesResponse
}
