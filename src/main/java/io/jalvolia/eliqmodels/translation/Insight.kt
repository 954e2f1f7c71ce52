/*
 * Insight texts: the info dialog and its title, plus labels for total cost and energy of both
 * consumption and production.
 */
package io.jalvolia.eliqmodels.translation

data class Insight(
    val info_dialog: String = "",
    val info_dialog_title: String = "",
    val total_consumption_cost: String = "",
    val total_consumption_energy: String = "",
    val total_production_cost: String = "",
    val total_production_energy: String = "",
)
