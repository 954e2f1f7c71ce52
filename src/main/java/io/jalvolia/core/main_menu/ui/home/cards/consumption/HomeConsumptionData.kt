/*
 * Current-month and previous-month consumption totals; either may be null.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

internal data class HomeConsumptionData(
    val costData: ConsumptionData?,
    val previousCostData: ConsumptionData?,
)
