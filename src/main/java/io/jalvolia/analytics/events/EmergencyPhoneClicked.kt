/*
 * Event carrying the caller's free-form origin string unchanged under "from".
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class EmergencyPhoneClicked(from: String) : AnalyticsEvent("emergency_phone_number_clicked") {
    override val customParameters: Bundle = bundleOf(
        "from" to from
    )
}
