package io.jalvolia.eliqmodels.billing

/**
 * How the bills of a billing account are delivered, and to which e-mail addresses.
 */
data class BillDeliveryStatus(
    val billingType: BillDeliveryType,
    val email: String?,
    val suggestedEmail: String?
)
