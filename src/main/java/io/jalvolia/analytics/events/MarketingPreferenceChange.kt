/*
 * Event for a marketing consent change, sending the consent key, its new boolean state and the
 * caller's origin string as three parameters.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class MarketingPreferenceChange(consentKey: String, newState: Boolean, from: String) :
    AnalyticsEvent("marketing_preference_change") {
    override val customParameters: Bundle = bundleOf(
        "consentKey" to consentKey,
        "newState" to newState,
        "from" to from,
    )
}
