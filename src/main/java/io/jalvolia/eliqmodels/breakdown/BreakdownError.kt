package io.jalvolia.eliqmodels.breakdown

/**
 * Why a breakdown could not be shown.
 */
enum class BreakdownError {
    NO_ERROR,
    HOUSE_TYPE_REQUIRED,
    NOT_ENOUGH_DATA,
    NOT_SUPPORTED_FOR_ONGOING_MONTH
}
