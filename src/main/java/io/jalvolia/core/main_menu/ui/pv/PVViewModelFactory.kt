/*
 * Builds PVViewModel for ViewModelProvider from six use cases it holds only to pass on.
 */
package io.jalvolia.core.main_menu.ui.pv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.appstructure.domain.usecase.GetPVCardUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVSavingCardDataUseCase
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVUsageCardDataUseCase
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCase
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCase

/**
 * Every view model this factory creates shares these same use case instances.
 */
internal class PVViewModelFactory(
    private val getPvCardUseCase: GetPVCardUseCase,
    private val getPVUsageCardDataUseCase: GetPVUsageCardDataUseCase,
    private val getPVSavingCardDataUseCase: GetPVSavingCardDataUseCase,
    private val getCurrentLocationTemperatureUseCase: GetCurrentLocationTemperatureUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val getTranslationUseCase: GetTranslationUseCase,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so create always returns a PVViewModel. Because of erasure the
     * cast to T goes unchecked here, so callers must request PVViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PVViewModel(
            getPvCardUseCase,
            getPVUsageCardDataUseCase,
            getPVSavingCardDataUseCase,
            getCurrentLocationTemperatureUseCase,
            getLocationUseCase,
            getTranslationUseCase,
        ) as T
    }
}
