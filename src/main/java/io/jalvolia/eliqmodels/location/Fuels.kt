package io.jalvolia.eliqmodels.location

import com.google.gson.annotations.SerializedName

/**
 * Holds the fuel specific metadata of a location.
 * @param electricity the electricity metadata, mapped from the "elec" field.
 */
data class Fuels(@SerializedName(value = "elec") val electricity: Electricity?)
