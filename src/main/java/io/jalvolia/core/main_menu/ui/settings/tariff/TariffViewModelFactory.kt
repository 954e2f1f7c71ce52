/*
 * Supplies a TariffViewModel built from the repository and translation map this factory holds.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TariffViewModelFactory(
    private val tariffRepository: TariffRepository,
    private val translation: LinkedHashMap<String, String>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is not read, and every call gives a new TariffViewModel sharing
        // the same repository and map.
        return TariffViewModel(tariffRepository, translation) as T
    }
}
