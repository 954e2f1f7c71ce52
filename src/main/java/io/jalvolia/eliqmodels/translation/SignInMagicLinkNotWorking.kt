/*
 * Texts for checking the email address and resending the email.
 */
package io.jalvolia.eliqmodels.translation

data class SignInMagicLinkNotWorking(
    var check_email_address: String = "",
    val resend_email: String = "",
)
