/*
 * Passes the period to the app-structure repository and returns that period's feature list
 * unchanged, behind an interface so callers depend only on the contract.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetInsightsTabFeaturesUseCaseImpl(private val repo: AppStructureRepository) : GetInsightsTabFeaturesUseCase {
    override operator fun invoke(period: InsightsPeriod): List<InsightsFeature> = repo.getInsightsFeatures(period)
}
