package io.jalvolia.network.service.remote.consent

/**
 * One JSON Patch operation on the user's marketing preferences.
 */
data class UpdatePref(
    val op: String,
    val path: String,
    val value: Boolean
)
