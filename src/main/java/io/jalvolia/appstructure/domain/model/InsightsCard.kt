/*
 * Cards the insights screen can show; the repository lists them per insights period.
 */
package io.jalvolia.appstructure.domain.model

enum class InsightsCard {
    HOME_PROFILE,
    COMPARISON,
    ELECTRICITY_PRICE_CARD,
    ELECTRICITY_PRICE_GRAPH,
    DISAGGREGATION_CARD,
    PV_CARD,
    SIMILAR_HOMES,
    USAGE
}
