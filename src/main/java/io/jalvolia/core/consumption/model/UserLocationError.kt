/*
 * Why user locations are unavailable: there is no user, or there is no location.
 */
package io.jalvolia.core.consumption.model

enum class UserLocationError {
    NO_USER,
    NO_LOCATION
}
