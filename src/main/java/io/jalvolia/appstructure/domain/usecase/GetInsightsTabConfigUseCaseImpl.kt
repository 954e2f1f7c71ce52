/*
 * Assembles an InsightsTabConfig for one period from five separate per-period repository reads, so
 * callers do not have to call each getter themselves.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.InsightsTabConfig
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetInsightsTabConfigUseCaseImpl(
    private val repo: AppStructureRepository,
) : GetInsightsTabConfigUseCase {
    /**
     * Each call queries the repository again rather than caching, and the selectable graphs are
     * placed in the filters field.
     */
    override fun invoke(period: InsightsPeriod): InsightsTabConfig = InsightsTabConfig(
        defaultUnit = repo.getInsightsDefaultUnit(period),
        offset = repo.getInsightsOffset(period),
        features = repo.getInsightsFeatures(period),
        cards = repo.getInsightsCards(period),
        filters = repo.getInsightsSelectableGraphs(period),
    )
}
