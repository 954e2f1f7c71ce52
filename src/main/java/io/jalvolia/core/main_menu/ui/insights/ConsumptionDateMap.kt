/*
 * Holds one consumption value with its timestamp and a calendar-derived position.
 */
package io.jalvolia.core.main_menu.ui.insights

import java.io.Serializable
import java.util.Date

data class ConsumptionDateMap(
    val consumption: Double,
    val date: Date,
    var index: Int = 0
) : Serializable
