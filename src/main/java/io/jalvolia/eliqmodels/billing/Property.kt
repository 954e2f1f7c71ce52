package io.jalvolia.eliqmodels.billing

/**
 * One key/value property of a payment method.
 */
data class Property(val key: String, val value: String?)
