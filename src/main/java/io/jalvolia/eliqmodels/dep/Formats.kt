/*
 * Holds an optional date format string, which may be null.
 */
package io.jalvolia.eliqmodels.dep

data class Formats(
    val dateFormat: String?,
)
