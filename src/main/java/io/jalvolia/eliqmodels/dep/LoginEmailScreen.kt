/*
 * Holds the icon, as a string, of the login email screen.
 */
package io.jalvolia.eliqmodels.dep

data class LoginEmailScreen(
    val icon: String,
)
