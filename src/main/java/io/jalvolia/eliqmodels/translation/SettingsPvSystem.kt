/*
 * PV system settings labels: id, installation date and installation size.
 */
package io.jalvolia.eliqmodels.translation

data class SettingsPvSystem(
    val id: String = "",
    val installation_date: String = "",
    val installation_size_kwp: String = "",
)
