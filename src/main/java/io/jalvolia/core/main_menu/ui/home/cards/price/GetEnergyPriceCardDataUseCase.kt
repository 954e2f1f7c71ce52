package io.jalvolia.core.main_menu.ui.home.cards.price

import androidx.lifecycle.LiveData

/**
 * Supplies the home price card's state as observable LiveData.
 */
interface GetEnergyPriceCardDataUseCase {
    operator fun invoke(): LiveData<DailyEnergyPriceData>
}
