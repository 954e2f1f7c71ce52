/*
 * Provides consumption card data as LiveData, so observers receive each update.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

import androidx.lifecycle.LiveData

interface GetConsumptionCardDataUseCase {
    fun invoke(): LiveData<ConsumptionCardData>
}
