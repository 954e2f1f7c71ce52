/*
 * PV savings card texts: the savings label, the not-available text, and this month, this year and
 * lifetime.
 */
package io.jalvolia.eliqmodels.translation

data class PVSavingsCard(
    val not_available: String = "",
    val savings: String = "",
    val this_month: String = "",
    val this_year: String = "",
    val lifetime: String = "",
)
