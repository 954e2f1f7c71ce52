/*
 * Exposes the PV screen's state to the UI as LiveData and plain getters built on injected use
 * cases. Usage and savings data come straight from their use cases. The current temperature is
 * refetched each time the location LiveData emits, and the result is posted into one shared
 * backing field. Card order and translations are read on demand.
 */
package io.jalvolia.core.main_menu.ui.pv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.appstructure.domain.usecase.GetPVCardUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingCardData
import io.jalvolia.core.main_menu.ui.pv.data.PVUsageCardData
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVSavingCardDataUseCase
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVUsageCardDataUseCase
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCase
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCase
import io.jalvolia.eliqmodels.translation.PVProductionCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PVViewModel(
    private val getPvCardUseCase: GetPVCardUseCase,
    getPVUsageCardDataUseCase: GetPVUsageCardDataUseCase,
    getPVSavingCardDataUseCase: GetPVSavingCardDataUseCase,
    private val getCurrentLocationTemperatureUseCase: GetCurrentLocationTemperatureUseCase,
    getLocationUseCase: GetLocationUseCase,
    private val getTranslationUseCase: GetTranslationUseCase,
) : ViewModel() {

    /**
     * Backing store written only from the background fetch in getTemperature; every location
     * change reuses this same instance.
     */
    private val _currentTemperature: MutableLiveData<Temperature> = MutableLiveData()
    /**
     * switchMap runs this block on each location emission while the result is observed. It starts
     * a fetch and returns the shared field, so the new temperature arrives asynchronously.
     */
    val currentTemperature: LiveData<Temperature> = getLocationUseCase().switchMap {
        getTemperature()
        _currentTemperature
    }

    private fun getTemperature() {
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view model
        // is cleared. postValue is needed because it is set off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            launch { _currentTemperature.postValue(getCurrentLocationTemperatureUseCase(true)) }
        }
    }

    val pvUsage: LiveData<PVUsageCardData> = getPVUsageCardDataUseCase()
    val pvSavings: LiveData<PVSavingCardData> = getPVSavingCardDataUseCase()

    fun getPvCards(): List<PVCard> {
        // The when must cover every PVCard case, and both keep the card, so the list passes
        // through unchanged and in order.
        return getPvCardUseCase().filter {
            when (it) {
                PVCard.USAGE -> true
                PVCard.SAVINGS -> true
            }
        }
    }

    fun getTranslation(): PVProductionCard = getTranslationUseCase().pv_production_card
    /**
     * Hands out the same use case instance this view model was built with.
     */
    fun getTranslationsUseCase(): GetTranslationUseCase = getTranslationUseCase
}
