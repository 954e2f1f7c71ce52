/*
 * Describes one welcome screen's text, resource names and text colour, all as strings; Menu holds
 * a list of these.
 */
package io.jalvolia.eliqmodels.dep

data class WelcomeScreen(
    val header: String,
    val body: String,
    val imageResourceName: String,
    val backgroundResourceName: String,
    val fontResourceName: String,
    val textColor: String,
)
