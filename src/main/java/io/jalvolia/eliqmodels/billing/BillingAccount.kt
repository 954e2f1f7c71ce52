package io.jalvolia.eliqmodels.billing

/**
 * A billing account of the user; also stored locally.
 */
data class BillingAccount(
    val ext_ref: String,
    val id: String,
    val user_ref: String,
    val billing_details: BillingDetails?
)
