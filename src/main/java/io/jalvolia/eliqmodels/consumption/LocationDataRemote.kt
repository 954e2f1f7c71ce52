package io.jalvolia.eliqmodels.consumption

import io.jalvolia.core.consumption.model.LocationData

/**
 * A series of a location (consumption, production, import, export, prices, temperature) as the
 * remote sends it: one value per resolution step from "from" to "to".
 * @param co2emission only sent when asked for with include_co2
 */
data class LocationDataRemote(
    val data: List<Double>,
    val co2emission: CO2Emission?,
    val from: String,
    val fuel: String,
    val resolution: String,
    val to: String,
    val unit: String
) {
    fun toLocationData() = LocationData(data, co2emission, from, fuel, resolution, to, unit)

    fun toCO2Emission() = co2emission ?: CO2Emission(-1.0, -1.0)
}
