/*
 * Lists the insights cards configured for one insights period, such as a day or a year, by asking
 * the app-structure repository.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetInsightsCardUseCaseImpl(private val repo: AppStructureRepository) {
    operator fun invoke(period: InsightsPeriod): List<InsightsCard> = repo.getInsightsCards(period)
}
