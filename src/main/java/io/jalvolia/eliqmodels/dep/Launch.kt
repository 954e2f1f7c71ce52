/*
 * Holds the splash background as a string, the only launch setting.
 */
package io.jalvolia.eliqmodels.dep

data class Launch(
    val splashBackground: String,
)
