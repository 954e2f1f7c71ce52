package io.jalvolia.eliqmodels.billing

/**
 * A payment method of a billing account; its properties are shown as "<type>_<key>" rows.
 */
data class PaymentMethod(
    val id: String,
    val is_default: Boolean,
    val is_expired: Boolean,
    val is_valid: Boolean,
    val name: String,
    val properties: List<Property>,
    val type: String
)
