/*
 * Failed login event carrying five nullable strings. bundleOf stores each null argument as a null
 * entry under its key and does not drop that key, so every key is always present.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class FailedLogin(
    errorType: String?,
    category: String?,
    transactionId: String?,
    message: String?,
    description: String?
) : AnalyticsEvent("eliq_failed_login") {
    override val customParameters: Bundle = bundleOf(
        "type" to errorType,
        "category" to category,
        "transactionId" to transactionId,
        "message" to message,
        "description" to description
    )
}
