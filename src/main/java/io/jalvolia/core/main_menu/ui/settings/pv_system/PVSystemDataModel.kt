/*
 * One PV system screen row: a header title and its display value.
 */
package io.jalvolia.core.main_menu.ui.settings.pv_system

data class PVSystemDataModel(
        val title: String,
        val value: String
)
