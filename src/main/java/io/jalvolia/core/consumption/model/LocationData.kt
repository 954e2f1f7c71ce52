package io.jalvolia.core.consumption.model

import io.jalvolia.eliqmodels.consumption.CO2Emission

/**
 * Series of readings for a location; entries in data may be null, as may co2emission.
 */
data class LocationData(
    val data: List<Double?>,
    val co2emission: CO2Emission?,
    val from: String,
    val fuel: String,
    val resolution: String,
    val to: String,
    val unit: String
)
