package io.jalvolia.eliqmodels.translation

data class SignInVerifyMagicLink(
    var please_open_email_inbox: String = "",
)
