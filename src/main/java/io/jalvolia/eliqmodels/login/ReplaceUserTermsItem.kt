package io.jalvolia.eliqmodels.login

/**
 * A JSON Patch operation that replaces the user's accepted terms.
 * @param value the accepted terms, as the user's terms_accepted holds them
 */
data class ReplaceUserTermsItem(
    var op: String = "replace",
    var path: String = "/terms_accepted",
    var value: String = ""
)
