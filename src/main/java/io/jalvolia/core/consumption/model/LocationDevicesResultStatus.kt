/*
 * Outcome of a location devices lookup: success, or no locations found.
 */
package io.jalvolia.core.consumption.model

enum class LocationDevicesResultStatus {
    SUCCESS,
    NO_LOCATIONS
}
