/*
 * Temperature query outcome: Success carries the data, Error carries nothing and is shared.
 */
package io.jalvolia.core.temperature.domain.repository

import io.jalvolia.core.temperature.domain.model.Temperature

sealed class TemperatureResponse {
    data class Success(val data: Temperature) : TemperatureResponse()
    object Error : TemperatureResponse()
}
