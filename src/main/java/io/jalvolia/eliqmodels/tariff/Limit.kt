package io.jalvolia.eliqmodels.tariff

/**
 * A price range of a day, e.g. key "low", "medium" or "high".
 */
data class Limit(val key: String, val max: Double, val min: Double)
