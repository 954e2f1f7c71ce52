/*
 * Turns the first PV system of the stored location into translated title and value rows for the PV
 * system screen.
 */
package io.jalvolia.core.main_menu.ui.settings.pv_system

import androidx.lifecycle.ViewModel

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.translation.Translation

class PVSystemViewModel(
    private val locationRepository: LocationRepository,
    private val translation: Translation
) : ViewModel() {

    /**
     * Only the first PV system is read; the result is null when the location, its list or the
     * first entry is missing.
     */
    private fun getPVSystem() = locationRepository.getLocation()?.pv_systems?.firstOrNull()

    /**
     * Yields three rows in order: id from ext_ref, installation date as a short date, and size
     * with the kWp unit; with no location or PV system the list is empty.
     */
    fun getDataModel(): List<PVSystemDataModel> {
        val pvsSystemDataModelArray = mutableListOf<PVSystemDataModel>()

        getPVSystem()?.let { pvSystem ->
            pvsSystemDataModelArray.add(
                PVSystemDataModel(
                    translation.settings_pv_system.id,
                    pvSystem.ext_ref
                )
            )

            pvsSystemDataModelArray.add(
                PVSystemDataModel(
                    translation.settings_pv_system.installation_date,
                    EliqDateTimeFormatter.getShortDate(pvSystem.installation_date)
                )
            )

            pvsSystemDataModelArray.add(
                PVSystemDataModel(
                    translation.settings_pv_system.installation_size_kwp,
                    Utilities.getFormattedValue(pvSystem.installation_size_kwp, 2) + " kWp"
                )
            )
        }

        return pvsSystemDataModelArray
    }
}
