package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCase
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceDataLimit
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.eliqmodels.insights.Resolution
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class GetDailyPriceCardDataUseCaseImpl(
    private val getImportPrice: GetImportPriceUseCase,
    private val locationRepo: LocationRepository
) : GetDailyPriceCardDataUseCase {

    internal val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    override fun invoke(date: Date): LiveData<DailyPriceDataWrapper> {
        val day = sdf.format(date)
        val localDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        return locationRepo.dayPriceLimits.switchMap { priceLimits ->
            getImportPrice(Resolution.HOUR).map { locationData ->
                // the hourly prices of the asked day
                val dayData = locationData.toConsumptionDateMapList().filter {
                    sdf.format(it.date) == day
                }

                val dayAvg = dayData.map { it.consumption }.average()

                // Bounds are strict and the first matching range wins, as on the home price card.
                val avgLimit = when (priceLimits[localDate]?.find { dayAvg > it.min && dayAvg < it.max }?.key) {
                    "low" -> DailyEnergyPriceDataLimit.LOW
                    "medium" -> DailyEnergyPriceDataLimit.MEDIUM
                    "high" -> DailyEnergyPriceDataLimit.HIGH
                    else -> DailyEnergyPriceDataLimit.NONE
                }
                DailyPriceDataWrapper(
                    avgPrice = dayAvg,
                    lowestPrice = dayData.minByOrNull { it.consumption },
                    highestPrice = dayData.maxByOrNull { it.consumption },
                    avgPriceLimit = avgLimit,
                    showCard = dayData.isNotEmpty()
                )
            }
        }
    }
}
