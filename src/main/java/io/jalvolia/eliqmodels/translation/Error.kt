/*
 * Title and text for the user-not-found error, both empty by default.
 */
package io.jalvolia.eliqmodels.translation

data class Error(
    val user_not_found: String = "",
    val user_not_found_title: String = "",
)
