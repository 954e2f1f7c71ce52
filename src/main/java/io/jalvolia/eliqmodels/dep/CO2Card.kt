/*
 * Start and end colours, as strings, of the CO2 card's gradient.
 */
package io.jalvolia.eliqmodels.dep

data class CO2Card(
    val gradientStartColor: String,
    val gradientEndColor: String,
)
