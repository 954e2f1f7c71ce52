/*
 * Each call builds a new home price card use case from the same two dependencies and maps its
 * LiveData for the day. The average, band and showCard are passed through unchanged. The hourly
 * graph points are reduced to their cheapest and dearest entries.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCase
import io.jalvolia.core.main_menu.ui.home.cards.price.GetEnergyPriceCardDataUseCaseImpl
import java.util.Date

/**
 * The home price card's data for the asked day (its hourly prices, average and limit band), with
 * the cheapest and dearest hours.
 */
class GetDailyPriceCardDataUseCaseImpl(
    private val getImportPrice: GetImportPriceUseCase,
    private val locationRepo: LocationRepository
) : GetDailyPriceCardDataUseCase {

    /**
     * minByOrNull and maxByOrNull return null on an empty graph and the first match on ties;
     * prices 0.8, 0.5, 0.5 give the first 0.5 as lowest.
     */
    override fun invoke(date: Date): LiveData<DailyPriceDataWrapper> =
        GetEnergyPriceCardDataUseCaseImpl(getImportPrice, locationRepo)(date).map { day ->
            DailyPriceDataWrapper(
                avgPrice = day.avgPrice,
                lowestPrice = day.graphData.minByOrNull { it.consumption },
                highestPrice = day.graphData.maxByOrNull { it.consumption },
                avgPriceLimit = day.avgPriceLimit,
                showCard = day.showCard
            )
        }
}
