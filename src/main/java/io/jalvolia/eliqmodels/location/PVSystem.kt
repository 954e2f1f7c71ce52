/*
 * Plain immutable record describing one PV system; its dates stay unparsed strings.
 */
package io.jalvolia.eliqmodels.location

/**
 * Only data_to may be null.
 */
data class PVSystem(
    val created_date: String,
    val data_from: String,
    val data_to: String?,
    val id: Int,
    val ext_ref: String,
    val installation_date: String,
    val installation_size_kwp: Double,
    val model: String,
    val resolution: String,
)
