/*
 * One marketing consent entry: its key, opt-in flag, and updatable flag.
 */
package io.jalvolia.core.user.domain.model

data class UserMarketingPref(
    val consentKey: String,
    val userOptedIn: Boolean,
    val updatable: Boolean
)
