/*
 * PV insight card texts: the info dialog and its title, net production, powered by solar, to grid,
 * from grid and solar labels, and less, more or same sentences for both export and production.
 */
package io.jalvolia.eliqmodels.translation

data class InsightsPvCard(
    val info_dialog: String = "",
    val info_dialog_title: String = "",
    val net_production: String = "",
    val powered_by_solar: String = "",
    val you_exported_less: String = "",
    val you_exported_more: String = "",
    val you_exported_same: String = "",
    val you_produced_less: String = "",
    val you_produced_more: String = "",
    val you_produced_same: String = "",
    val to_grid: String = "",
    val from_grid: String = "",
    val solar: String = "",
)
