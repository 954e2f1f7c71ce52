/*
 * Holds the bill settings text, which is an empty string by default.
 */
package io.jalvolia.eliqmodels.translation

data class CgeBillSettings(
    val bill_settings: String = "",
)
