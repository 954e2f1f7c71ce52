/*
 * Two flags, one for a message before login and one after.
 */
package io.jalvolia.eliqmodels.dep

data class CustomMessage(
    val preLoginMessage: Boolean,
    val postLoginMessage: Boolean,
)
