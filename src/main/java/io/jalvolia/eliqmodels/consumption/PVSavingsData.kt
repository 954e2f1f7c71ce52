package io.jalvolia.eliqmodels.consumption

/**
 * What a PV system saved over a period.
 */
data class PVSavingsData(val monetary_value: Double)
