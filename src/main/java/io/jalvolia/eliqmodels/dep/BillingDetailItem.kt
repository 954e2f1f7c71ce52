/*
 * Two Boolean flags, one for the billing address and one for the payment method.
 */
package io.jalvolia.eliqmodels.dep

data class BillingDetailItem(
    val billingAddress: Boolean,
    val paymentMethod: Boolean,
)
