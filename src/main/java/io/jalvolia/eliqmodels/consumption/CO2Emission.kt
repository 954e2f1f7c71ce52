package io.jalvolia.eliqmodels.consumption

/**
 * CO2 emitted by a consumption, and the distance a petrol car drives for the same emission.
 * -1.0 in both fields means no data.
 */
data class CO2Emission(
    val car_gas_emission_in_km: Double,
    val co2_in_kg: Double
)
