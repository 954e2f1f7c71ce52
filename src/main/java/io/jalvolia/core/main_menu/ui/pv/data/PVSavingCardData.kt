/*
 * Holds the month, year and lifetime savings for one card, with loading true until a caller sets
 * it false.
 */
package io.jalvolia.core.main_menu.ui.pv.data

import io.jalvolia.eliqmodels.consumption.PVSavingsData

data class PVSavingCardData(
    val month: PVSavingsData? = null,
    val year: PVSavingsData? = null,
    val lifetime: PVSavingsData? = null,
    val loading: Boolean = true
)
