/*
 * Event whose only custom parameter is the "enabled" boolean given by the caller.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class ElectricityPriceClicked(enabled: Boolean) :
    AnalyticsEvent("electricity_price_button_clicked") {
    override val customParameters: Bundle = bundleOf("enabled" to enabled)
}
