/*
 * Loads the user's marketing consents and sends single-consent changes back, exposing the outcome
 * as LiveData. Fetch and patch run on the IO dispatcher in viewModelScope, so clearing the view
 * model cancels them. Results reach observers through postValue from the background thread. A
 * successful patch posts nothing, so the switches keep what the user set; only a failed patch
 * turns the screen to Error.
 */
package io.jalvolia.core.user.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.analytics.TrackEventUseCase
import io.jalvolia.analytics.events.MarketingPreferenceChange
import io.jalvolia.core.user.data.MarketingPreferencesResponse
import io.jalvolia.core.user.domain.model.UserMarketingPref
import io.jalvolia.core.user.domain.usecase.GetUserMarketingPrefsUseCase
import io.jalvolia.core.user.domain.usecase.PatchMarketingPrefsUseCase
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarketingPrefsViewModel(
        private val getUserMarketingPrefsUseCase: GetUserMarketingPrefsUseCase,
        private val patchUserMarketingPrefsUseCase: PatchMarketingPrefsUseCase,
        private val trackEventUseCase: TrackEventUseCase
) : ViewModel() {

    /**
     * Starts at Loading so the first observer shows progress before the fetch returns.
     */
    private val _state = MutableLiveData<MarketingPrefsViewState>(MarketingPrefsViewState.Loading)
    val state: LiveData<MarketingPrefsViewState> = _state

    fun fetchMarketingPrefs() {
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(when (val r = getUserMarketingPrefsUseCase.invoke()) {
                is MarketingPreferencesResponse.Error -> MarketingPrefsViewState.Error
                is MarketingPreferencesResponse.Success -> MarketingPrefsViewState.Data(r.prefs)
            })
        }
    }

    fun updateSetting(consentKey: String, checked: Boolean) {
        trackEventUseCase.invoke(
                event = MarketingPreferenceChange(
                        consentKey = consentKey,
                        newState = checked,
                        from = Screen.MARKETING_PREFS_SETTINGS.screenName
                )
        )
        // Only the toggled consent is sent, and the third argument is true for every patch.
        val updatedPrefs = listOf(UserMarketingPref(consentKey, checked, true))
        viewModelScope.launch(Dispatchers.IO) {
            val response = patchUserMarketingPrefsUseCase.invoke(updatedPrefs)
            if (response is MarketingPreferencesResponse.Error) {
                _state.postValue(MarketingPrefsViewState.Error)
            }
        }
    }
}
