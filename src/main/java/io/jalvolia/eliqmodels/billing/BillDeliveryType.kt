package io.jalvolia.eliqmodels.billing

/**
 * The ways a bill can be delivered.
 */
enum class BillDeliveryType {
    DIGITAL,
    PAPER,
    NONE
}

/**
 * The remote spelling of a delivery type, the reverse of reading "paper" and "email".
 */
fun BillDeliveryType.toRemote(): String = when (this) {
    BillDeliveryType.DIGITAL -> "email"
    BillDeliveryType.PAPER -> "paper"
    BillDeliveryType.NONE -> "none"
}
