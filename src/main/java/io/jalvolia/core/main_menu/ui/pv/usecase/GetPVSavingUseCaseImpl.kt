/*
 * Passes the requested savings type straight to the repository and returns its LiveData unchanged;
 * this class does not start a fetch.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingRepository
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingsDataType
import io.jalvolia.eliqmodels.consumption.PVSavingsData

class GetPVSavingUseCaseImpl(
    private val pvSavingRepository: PVSavingRepository
) : GetPVSavingUseCase {
    override fun invoke(dataType: PVSavingsDataType): LiveData<PVSavingsData> {
        return pvSavingRepository.getSavingsData(dataType)
    }
}
