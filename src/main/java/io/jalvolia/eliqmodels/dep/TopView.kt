/*
 * Carries a single temperature flag as an immutable value with no logic.
 */
package io.jalvolia.eliqmodels.dep

data class TopView(
    val hasTemperature: Boolean,
)
