package io.jalvolia.eliqmodels.location

import com.google.gson.annotations.SerializedName

/**
 * Metadata class designed to parse electricity specific metrics, like import and export.
 * @param consumption the consumption data of electricity use
 * @param exported the exported electricity data
 * @param imported the imported electricity data
 * @param production the production data
 */
data class Electricity(
        @SerializedName(value = "consumption") val consumption: FuelMetaData?,
        @SerializedName(value = "export") val exported: FuelMetaData?,
        @SerializedName(value = "import") val imported: FuelMetaData?,
        @SerializedName(value = "production") val production: FuelMetaData?)
