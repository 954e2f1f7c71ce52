package io.jalvolia.network.service.remote.billing

/**
 * billDeliveryType is "paper" or "email".
 */
data class BillDeliveryStatusRequestBody(
    val account: String,
    val billDeliveryType: String,
    val emailAddress: String
)
