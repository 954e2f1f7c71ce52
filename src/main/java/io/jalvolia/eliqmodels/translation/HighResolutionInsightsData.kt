/*
 * Groups one feature's translated texts in a plain data class. Every field defaults to an empty
 * string, so an instance built without some keys still has no null values.
 */
package io.jalvolia.eliqmodels.translation

data class HighResolutionInsightsData(
    val title: String = "",
    val title_dialog_confirmed: String = "",
    val description_dialog_confirmed: String = "",
    val description: String = "",
    val learn_more: String = "",
    val accept: String = "",
    val decline: String = "",
    val additional_info: String = "",
    val learn_more_title: String = "",
    val learn_more_description: String = "",
    val collect_switch_title: String = "",
    val title_insights: String = "",
    val description_insights: String = "",
)
