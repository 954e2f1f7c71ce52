package io.jalvolia.eliqmodels.location

/**
 * Model of a location.
 * @param address the address of the location
 * @param id the unique id of a given location
 * @param name the given name of a location
 * @param timezone the timezone of the location
 * @param currency_code the currency code of the given location
 * @param fuels the fuel metadata available for the location
 * @param pv_systems the photovoltaic systems installed at the location
 */
data class Location(var address: Address,
                    val id: Int,
                    val name: String,
                    val timezone: String,
                    val currency_code: String?,
                    val fuels: Fuels?,
                    val pv_systems: List<PVSystem>?)
