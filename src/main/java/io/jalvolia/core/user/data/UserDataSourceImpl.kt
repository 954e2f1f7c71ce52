/*
 * Implements UserDataSource over the EliqApi service, running each call through the inherited
 * getResult to produce its Result2. Before a patch is sent, domain preferences are converted into
 * update operations.
 */
package io.jalvolia.core.user.data

import io.jalvolia.core.user.domain.model.UserMarketingPref
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.consent.MarketingPreference
import io.jalvolia.network.service.remote.consent.UpdatePref

class UserDataSourceImpl(
    private val service: EliqApi,
) : BaseDataSource(), UserDataSource {

    override suspend fun getMarketingPreferences(userId: Int): Result2<List<MarketingPreference>> =
        getResult {
            service.getMarketingPreferences(userId = userId)
        }

    override suspend fun patchMarketingPreferences(
        userId: Int,
        updatedPrefs: List<UserMarketingPref>,
    ): Result2<Void> =
        getResult {
            service.patchMarketingPreferences(userId = userId,
                updatedPrefs = updatedPrefs.map { pref -> pref.toUpdatePref() }
            )
        }

    /**
     * Each preference becomes one replace operation on its consent key, e.g. key newsletter with
     * opt-in gives op replace, path /newsletter, value true.
     */
    private fun UserMarketingPref.toUpdatePref(): UpdatePref =
        UpdatePref(op = "replace", path = "/$consentKey", value = userOptedIn)
}
