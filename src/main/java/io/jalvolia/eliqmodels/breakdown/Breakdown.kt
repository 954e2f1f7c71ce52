package io.jalvolia.eliqmodels.breakdown

/**
 * The consumption of one breakdown category, e.g. heating.
 */
data class Breakdown(val category: String, val value: Double)
