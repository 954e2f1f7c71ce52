/*
 * Public contract for fetching all Insights settings of one period bundled in one object.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.InsightsTabConfig

interface GetInsightsTabConfigUseCase {
    operator fun invoke(period: InsightsPeriod): InsightsTabConfig
}
