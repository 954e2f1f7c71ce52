/*
 * Logout confirmation texts: the question, the cancel label and the confirm label.
 */
package io.jalvolia.eliqmodels.translation

data class SignOutPrompt(
    val are_you_sure_you_want_to_logout: String = "",
    val cancel: String = "",
    val yes_logout: String = "",
)
