package io.jalvolia.eliqmodels.billing

/**
 * The external payment page to open.
 */
data class PaymentUrlModel(val url: String)
