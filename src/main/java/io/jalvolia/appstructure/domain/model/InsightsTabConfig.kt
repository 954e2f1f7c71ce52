/*
 * Groups insights tab settings: a default ConsumptionUnit, an integer offset, and lists of
 * InsightsFeature, InsightsCard and SelectableGraph values, none validated here.
 */
package io.jalvolia.appstructure.domain.model

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

data class InsightsTabConfig(
    val defaultUnit: ConsumptionUnit,
    val offset: Int,
    val features: List<InsightsFeature>,
    val cards: List<InsightsCard>,
    val filters: List<SelectableGraph>
)
