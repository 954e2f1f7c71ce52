/*
 * Holds the privacy policy label of the consents settings, empty by default.
 */
package io.jalvolia.eliqmodels.translation

data class SettingsConsents(
    val privacy_policy: String = "",
)
