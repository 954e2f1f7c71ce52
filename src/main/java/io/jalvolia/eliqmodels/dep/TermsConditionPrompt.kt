/*
 * One flag telling whether the terms prompt shows the privacy policy.
 */
package io.jalvolia.eliqmodels.dep

data class TermsConditionPrompt(
    val showPrivacyPolicy: Boolean,
)
