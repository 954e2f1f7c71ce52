/*
 * A single flag that turns the home profile wizard on or off.
 */
package io.jalvolia.eliqmodels.dep

data class HomeProfileWizard(
    val enabled: Boolean,
)
