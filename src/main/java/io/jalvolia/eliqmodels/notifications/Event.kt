/*
 * Immutable record pairing an event's type and creation date with its Source.
 */
package io.jalvolia.eliqmodels.notifications

data class Event(
    val created_date: String,
    val type: String,
    val source: Source
)
