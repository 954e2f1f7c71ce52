package io.jalvolia.core.consumption.model

/**
 * NO_ERROR also stands for an unknown or missing server status.
 */
enum class SimilarHomesErrorStatus {
    NO_ERROR,
    NOT_ENOUGH_CONTRIBUTORS,
    HOME_PROFILE_INSUFFICIENT,
    NO_MATCHING_GROUP
}
