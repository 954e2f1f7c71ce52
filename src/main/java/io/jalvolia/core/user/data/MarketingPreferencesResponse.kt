/*
 * Result of loading marketing preferences: a Success holding the list, empty by default, or the
 * single Error object.
 */
package io.jalvolia.core.user.data

import io.jalvolia.core.user.domain.model.UserMarketingPref

sealed class MarketingPreferencesResponse {
    data class Success(val prefs: List<UserMarketingPref> = emptyList()) :
        MarketingPreferencesResponse()

    object Error : MarketingPreferencesResponse()
}
