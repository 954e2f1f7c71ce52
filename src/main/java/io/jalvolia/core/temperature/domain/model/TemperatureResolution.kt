/*
 * Granularity of requested temperature data, sent as day or month.
 */
package io.jalvolia.core.temperature.domain.model

enum class TemperatureResolution {
    DAY,
    MONTH
}
