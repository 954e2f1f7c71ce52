/*
 * Temperature dialog texts: header, description and provider, each empty by default.
 */
package io.jalvolia.eliqmodels.translation

data class TemperatureDialog(
    val description: String = "",
    val header: String = "",
    val provider: String = "",
)
