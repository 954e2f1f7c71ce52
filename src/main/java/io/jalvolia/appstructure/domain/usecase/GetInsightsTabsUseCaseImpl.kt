/*
 * Lists the insights periods shown as tabs; when no argument is given, the repository comes from
 * RepositoryFactory, so callers need no wiring.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.repository.RepositoryFactory

internal class GetInsightsTabsUseCaseImpl(private val repo: AppStructureRepository = RepositoryFactory.getAppStructureRepository()) {
    operator fun invoke(): List<InsightsPeriod> = repo.getInsightsTabs()
}
