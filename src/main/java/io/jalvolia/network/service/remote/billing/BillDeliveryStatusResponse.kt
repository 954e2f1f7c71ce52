package io.jalvolia.network.service.remote.billing

/**
 * billDeliveryType is "paper" or "email"; emailAddress is null while bills go on paper.
 */
data class BillDeliveryStatusResponse(
    val account: String,
    val billDeliveryType: String,
    val suggestedEmailAddress: String?,
    val emailAddress: String?
)
