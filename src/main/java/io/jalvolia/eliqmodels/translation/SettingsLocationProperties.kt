/*
 * Address labels for location settings: address, city, country and postal code.
 */
package io.jalvolia.eliqmodels.translation

data class SettingsLocationProperties(
    val address: String = "",
    val city: String = "",
    val country: String = "",
    val postal_code: String = "",
)
