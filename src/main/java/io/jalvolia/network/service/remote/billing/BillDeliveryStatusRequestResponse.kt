/*
 * Reply to a bill delivery status request; every field may be null.
 */
package io.jalvolia.network.service.remote.billing

data class BillDeliveryStatusRequestResponse(
    val billDeliveryType: String?,
    val account: String?,
    val emailAddress: String?,
    val status: String?,
    val message: String?
)
