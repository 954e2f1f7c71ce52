/*
 * Immutable value pairing five optional Float readings with an isFuture flag; equality compares
 * all six.
 */
package io.jalvolia.core.manager

data class MarkerData(
        val consumption: Float?,
        val production: Float?,
        val forecast: Float?,
        val price: Float?,
        val temperature: Float?,
        val isFuture: Boolean
)
