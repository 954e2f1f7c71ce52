package io.jalvolia.eliqmodels.breakdown

/**
 * The breakdown of a location's consumption over a period.
 */
data class BreakdownResult(val result: Result)
