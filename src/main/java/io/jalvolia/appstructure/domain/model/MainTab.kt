/*
 * Enum of five main tab values, with HOME declared first.
 */
package io.jalvolia.appstructure.domain.model

enum class MainTab {
    HOME,
    INSIGHTS,
    BILLS,
    ACCOUNT,
    PV
}
