/*
 * Texts asking the user to open their inbox or email app, or to contact support.
 */
package io.jalvolia.eliqmodels.translation

data class SignInVerifyMagicLink(
    var please_open_email_inbox: String = "",
    val open_email_app: String = "",
    val contact_support: String = "",
)
