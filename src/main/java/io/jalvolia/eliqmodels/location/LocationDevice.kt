package io.jalvolia.eliqmodels.location

/**
 * Metadata of a device at a location.
 * @param created_date the creation date of the device
 * @param ext_ref external reference of the device
 * @param freq_log logging frequency of the device
 * @param freq_send sending frequency of the device
 * @param fuel the fuel the device measures
 * @param id the unique id of the device
 * @param model the model of the device
 * @param name the name of the device
 */
data class LocationDevice(val created_date: String,
                          val ext_ref: String,
                          val freq_log: Int,
                          val freq_send: Int,
                          val fuel: String,
                          val id: String,
                          val model: String? = null,
                          val name: String? = null)
