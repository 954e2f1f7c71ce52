/*
 * Contract for reading a user's marketing preferences and writing back changed ones, each
 * suspending and returning a Result2 wrapper.
 */
package io.jalvolia.core.user.data

import io.jalvolia.core.user.domain.model.UserMarketingPref
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.consent.MarketingPreference

interface UserDataSource {
    suspend fun getMarketingPreferences(userId: Int): Result2<List<MarketingPreference>>
    suspend fun patchMarketingPreferences(
        userId: Int,
        updatedPrefs: List<UserMarketingPref>,
    ): Result2<Void>
}
