/*
 * Groups a push device token with its source, device UUID and bundle id.
 */
package io.jalvolia.network.service.remote.notifications

data class PushTokenData(
    val deviceToken: String,
    val source: String,
    val deviceUUID: String,
    val bundleId: String
)
