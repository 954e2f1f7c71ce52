/*
 * Holds the texts for the hourly price card as strings that default to empty, so missing keys give
 * blanks rather than nulls.
 */
package io.jalvolia.eliqmodels.translation

data class HomePricePerHourCard(
    val header: String = "",
    val info_dialog_title: String = "",
    val info_dialog_description: String = "",
    val view_detail_title: String = "",
    val price_at: String = "",
    val today_average_low: String ="",
    val today_average_high: String ="",
    val today_average_medium: String ="",

)
