package io.jalvolia.eliqmodels.forecast

/**
 * Forecast values of a location, one per resolution step from the requested start.
 */
data class LocationForecast(val forecast: List<Double?>)
