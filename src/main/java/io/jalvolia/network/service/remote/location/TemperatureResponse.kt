/*
 * Holds a list of float temperature values as one response body.
 */
package io.jalvolia.network.service.remote.location

data class TemperatureResponse(val temperatures: List<Float>)
