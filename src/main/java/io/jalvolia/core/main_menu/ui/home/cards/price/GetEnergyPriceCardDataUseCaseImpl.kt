/*
 * Builds the home price card state from hourly import prices and per-day price bands. It
 * re-subscribes to the hourly price stream whenever the band map emits. It then keeps only entries
 * on the same calendar day as now, picks the current hour, averages the day's prices and matches
 * that average to a band. Every price or band emission produces a fresh DailyEnergyPriceData.
 */
package io.jalvolia.core.main_menu.ui.home.cards.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCase
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.eliqmodels.insights.Resolution
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class GetEnergyPriceCardDataUseCaseImpl(
    private val getImportPrice: GetImportPriceUseCase,
    private val locationRepo: LocationRepository
) : GetEnergyPriceCardDataUseCase {

    /**
     * The day-only pattern both keys today and filters entries, so any time on the same date
     * matches.
     */
    internal val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    override fun invoke() = invoke(Date())

    /** The card state of the day of [now], with [now]'s hour as the current one. */
    operator fun invoke(now: Date): LiveData<DailyEnergyPriceData> {
        val today = sdf.format(now)
        // switchMap drops the previous price subscription each time new band limits arrive.
        return locationRepo.dayPriceLimits.switchMap { priceLimits ->
            getImportPrice(Resolution.HOUR).map { locationData ->
                val consumptionDateList = locationData.toConsumptionDateMapList()

                // get today's consumption data
                val todayData = consumptionDateList.filter {
                    sdf.format(it.date) == today
                }

                // the current hour is the one before the first entry not in the past, or the last index if all entries are in the past
                val lastAvailableIndex = todayData.indexOfFirst { (it.date.time - now.time) >= 0 }
                // Example: with hourly entries from 00:00 to 23:00 and now at 14:30, the first
                // non-past index is 15, so current is 14; at exactly 00:00, index 0 gives -1 and
                // no current hour.
                val currentPriceIndex = if (todayData.isEmpty()) {
                    -1
                } else if (lastAvailableIndex >= 0) {
                    lastAvailableIndex - 1
                } else {
                    // All of today's entries lie in the past, so the last one is current.
                    todayData.lastIndex
                }

                // calculate today's average
                val todayAvg = todayData.map { it.consumption }.average()

                // calculate avg price limit
                val userTag = priceLimits[now.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()]?.find {
                    // Bounds are exclusive, so an average equal to a band edge, or the NaN average
                    // of an empty day, matches no band.
                    todayAvg > it.min && todayAvg < it.max
                }

                // Unknown keys, no bands for today's date, or no match all fall back to NONE.
                val avgLimit = when (userTag?.key) {
                    "low" -> {
                        DailyEnergyPriceDataLimit.LOW
                    }

                    "medium" -> {
                        DailyEnergyPriceDataLimit.MEDIUM
                    }

                    "high" -> {
                        DailyEnergyPriceDataLimit.HIGH
                    }

                    else -> {
                        DailyEnergyPriceDataLimit.NONE
                    }
                }
                // navigateToDate carries the dd/MM/yyyy day string; the card is hidden when today
                // has no entries.
                DailyEnergyPriceData(
                    graphData = todayData,
                    currentPriceIndex = currentPriceIndex,
                    avgPrice = todayAvg,
                    avgPriceLimit = avgLimit,
                    navigateToDate = today,
                    showCard = todayData.isNotEmpty()
                )
            }
        }
    }
}
