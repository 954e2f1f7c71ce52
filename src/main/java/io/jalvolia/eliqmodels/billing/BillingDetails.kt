package io.jalvolia.eliqmodels.billing

/**
 * The billing address of a billing account.
 */
data class BillingDetails(
    val city: String?,
    val country: String?,
    val postcode: String?,
    val street: String?
)
