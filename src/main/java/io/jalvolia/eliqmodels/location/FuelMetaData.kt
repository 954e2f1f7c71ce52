package io.jalvolia.eliqmodels.location

import com.google.gson.annotations.SerializedName

/**
 * Metadata describing the data available for a fuel.
 * @param from the starting point of the available data
 * @param to the end point of the available data
 * @param resolution the resolution of the data
 * @param units the units the data is available in
 * @param prices the price data, if any
 */
data class FuelMetaData(
        @SerializedName("data_from") val from: String,
        @SerializedName("data_to") val to: String,
        @SerializedName("resolution") val resolution: String,
        @SerializedName("units") val units: List<String>?,
        @SerializedName("prices") val prices: Prices?)
