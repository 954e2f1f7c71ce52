/*
 * Texts shared across screens: button labels, error messages, the empty-field warning, forecast
 * and period names. Because every field has a default, Kotlin gives the class a no-argument
 * constructor, so a key missing from the JSON stays an empty string.
 */
package io.jalvolia.eliqmodels.translation

data class Common(
    val button_accept: String = "",
    val button_add: String = "",
    val button_cancel: String = "",
    val button_close: String = "",
    val button_complete: String = "",
    val button_logout: String = "",
    val button_save: String = "",
    val error: String = "",
    val field_cannot_not_empty: String = "",
    val forecast: String = "",
    val general_error: String = "",
    val next: String = "",
    val ok: String = "",
    val period_day: String = "",
    val period_month: String = "",
    val period_months: String = "",
    val period_year: String = "",
)
