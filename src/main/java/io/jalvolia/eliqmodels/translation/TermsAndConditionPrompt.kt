/*
 * Terms prompt texts: the title, the terms description, the terms and privacy policy labels, and
 * the accept-and-continue button.
 */
package io.jalvolia.eliqmodels.translation

data class TermsAndConditionPrompt(
    val accept_and_continue: String = "",
    val privacy_policy: String = "",
    val terms_and_condition: String = "",
    val terms_and_condition_desc: String = "",
    val title: String = "",
)
