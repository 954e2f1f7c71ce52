package io.jalvolia.network.service.remote.consent

/**
 * givenConsent is null while the user has not answered.
 */
data class Consent(
    val name: String,
    val givenConsent: Boolean?,
    val locale: String
)
