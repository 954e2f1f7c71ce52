/*
 * Gives the activity's ViewModelProvider a way to build MarketingPrefsViewModel from three
 * injected use cases, so the provider can keep one instance across configuration changes.
 */
package io.jalvolia.core.user.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.analytics.TrackEventUseCase
import io.jalvolia.core.user.domain.usecase.GetUserMarketingPrefsUseCase
import io.jalvolia.core.user.domain.usecase.PatchMarketingPrefsUseCase

class MarketingPrefsViewModelFactory(
    private val getUserMarketingPrefsUseCase: GetUserMarketingPrefsUseCase,
    private val patchUserMarketingPrefsUseCase: PatchMarketingPrefsUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds a MarketingPrefsViewModel; the cast to T relies on the
     * caller asking for that class, as the activity does.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketingPrefsViewModel(
            getUserMarketingPrefsUseCase = getUserMarketingPrefsUseCase,
            patchUserMarketingPrefsUseCase = patchUserMarketingPrefsUseCase,
            trackEventUseCase = trackEventUseCase
        ) as T
    }
}
