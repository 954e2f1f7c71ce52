/*
 * Enum of ten home card kinds, a separate type from CardFeature even where names match, such as
 * ACCOUNT_BALANCE.
 */
package io.jalvolia.appstructure.domain.model

enum class HomeCard {
    BUDGET,
    CO2_CARD,
    CLAIM_REQUEST,
    OUTAGES,
    ACCOUNT_BALANCE,
    HOME_PROFILE,
    CONSUMPTION_SUMMARY,
    INFO_CARD,
    PV_CARD,
    DAILY_ENERGY_PRICE
}
