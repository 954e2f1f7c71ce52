/*
 * A marketing consent key with its opt-in state and an updatable flag.
 */
package io.jalvolia.network.service.remote.consent

data class MarketingPreference(
    val consentKey: String,
    val optedIn: Boolean,
    val updatable: Boolean
)
