package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.insights.Resolution
import java.time.LocalDate

/**
 * Fetches one entity in one unit for the days from `from` through `to`. Returns false when the
 * fetch failed or there is no location.
 */
interface FetchEntityByDateUseCase {
    suspend operator fun invoke(from: LocalDate, to: LocalDate, resolution: Resolution): Boolean
}
