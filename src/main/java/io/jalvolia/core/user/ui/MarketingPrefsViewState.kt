/*
 * States the activity renders: Loading until the fetch returns, Data with the preferences, or
 * Error.
 */
package io.jalvolia.core.user.ui

import io.jalvolia.core.user.domain.model.UserMarketingPref

sealed class MarketingPrefsViewState {
    data class Data(val prefs: List<UserMarketingPref>) : MarketingPrefsViewState()
    object Loading : MarketingPrefsViewState()
    object Error : MarketingPrefsViewState()
}
