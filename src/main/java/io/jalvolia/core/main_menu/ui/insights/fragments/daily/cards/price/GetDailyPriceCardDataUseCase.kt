package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price

import androidx.lifecycle.LiveData
import java.util.Date

interface GetDailyPriceCardDataUseCase {
    /**
     * Returns card state for the hourly prices of the day of [date] as LiveData.
     */
    operator fun invoke(date: Date): LiveData<DailyPriceDataWrapper>
}
