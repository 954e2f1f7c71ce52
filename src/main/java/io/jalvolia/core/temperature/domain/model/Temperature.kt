/*
 * Holds one temperature reading, the time it was stored, and its source.
 */
package io.jalvolia.core.temperature.domain.model

data class Temperature(
    val temperature: Float,
    val lastUpdatedTimeStamp: Long,
    val provider: String
)
