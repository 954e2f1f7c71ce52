/*
 * Login help texts: title, description, entry text and additional info.
 */
package io.jalvolia.eliqmodels.translation

data class LoginHelp(
    val additional_info: String = "",
    val description: String = "",
    val entry_text: String = "",
    val title: String = "",
)
