/*
 * A consumption amount with the start and end dates it spans.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

import java.util.Date

data class ConsumptionData (
        val consumption: Double,
        val startDate: Date,
        val endDate: Date)
