/*
 * Merges three savings LiveData streams (month, year and lifetime) into one card state. The card
 * starts with loading set to true. Each source emission copies the current value with only its own
 * field replaced and clears loading. So the card stops loading after the first of the three
 * arrives, not after all of them.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingCardData
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingsDataType

class GetPVSavingCardDataUseCaseImpl(
    private val getPVSavingUseCase: GetPVSavingUseCase
) : GetPVSavingCardDataUseCase {
    override fun invoke(): LiveData<PVSavingCardData> {
        val pvSavingCardDataLiveData = MediatorLiveData<PVSavingCardData>()
        pvSavingCardDataLiveData.value = PVSavingCardData(loading = true)

        pvSavingCardDataLiveData.addSource(
            getPVSavingUseCase.invoke(PVSavingsDataType.CURRENT_MONTH)
        ) {
            // The copy builds on the value set before the sources were added, which keeps the
            // fields already received from the other streams.
            pvSavingCardDataLiveData.value =
                pvSavingCardDataLiveData.value?.copy(month = it, loading = false)
        }
        pvSavingCardDataLiveData.addSource(
            getPVSavingUseCase.invoke(PVSavingsDataType.CURRENT_YEAR)
        ) {
            pvSavingCardDataLiveData.value =
                pvSavingCardDataLiveData.value?.copy(year = it, loading = false)
        }
        pvSavingCardDataLiveData.addSource(
            getPVSavingUseCase.invoke(PVSavingsDataType.LIFETIME)
        ) {
            pvSavingCardDataLiveData.value =
                pvSavingCardDataLiveData.value?.copy(lifetime = it, loading = false)
        }

        return pvSavingCardDataLiveData
    }
}
