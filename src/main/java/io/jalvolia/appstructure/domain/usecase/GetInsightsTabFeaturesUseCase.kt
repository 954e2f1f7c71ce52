/*
 * Gives the insights features enabled for one insights period, such as a day or a year.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod

interface GetInsightsTabFeaturesUseCase {
    operator fun invoke(period: InsightsPeriod): List<InsightsFeature>
}
