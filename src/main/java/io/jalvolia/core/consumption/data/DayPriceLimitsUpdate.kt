/*
 * Stores a price-limit result in the repository's dayPriceLimits as a per-day map built by the
 * repository's toDayHashMap; the result must be a Success, because the cast throws on any other
 * case.
 */
package io.jalvolia.core.consumption.data

import io.jalvolia.eliqmodels.tariff.PriceLimit
import io.jalvolia.network.service.Result2

internal class DayPriceLimitsUpdate(private val repository: LocationRepositoryImpl, private val result: Result2<PriceLimit>) {
    operator fun invoke() {
        repository.dayPriceLimits.value = with(repository) { (result as Result2.Success).data.toDayHashMap() }
    }
}
