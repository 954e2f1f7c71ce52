/*
 * PV card texts: consumption and production labels, today and yesterday, no-data and not-available
 * messages, the trend dialog title and description, and the view-insight link.
 */
package io.jalvolia.eliqmodels.translation

data class HomePVCardTranslation(
    val consumption: String = "",
    val no_data: String = "",
    val not_available: String = "",
    val production: String = "",
    val today: String = "",
    val trend_dialog_description: String = "",
    val trend_dialog_title: String = "",
    val view_insight: String = "",
    val yesterday: String = "",
)
