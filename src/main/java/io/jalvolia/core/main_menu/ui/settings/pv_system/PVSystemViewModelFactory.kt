/*
 * Supplies ViewModelProvider with a PVSystemViewModel built from the location repository and
 * translation given to the factory, so the view model can take constructor arguments.
 */
package io.jalvolia.core.main_menu.ui.settings.pv_system

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.translation.Translation

class PVSystemViewModelFactory(
        private val locationRepository: LocationRepository,
        private val translation: Translation
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PVSystemViewModel(locationRepository, translation) as T
    }
}
