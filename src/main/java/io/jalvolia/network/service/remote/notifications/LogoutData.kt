/*
 * Carries a device UUID and a removeOthersWithDeviceToken number for logout.
 */
package io.jalvolia.network.service.remote.notifications

data class LogoutData(
    val deviceUUID: String,
    val removeOthersWithDeviceToken: Long
)
