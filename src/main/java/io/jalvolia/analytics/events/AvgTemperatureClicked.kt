/*
 * Event whose only custom parameter is the "enabled" boolean passed in; the version stays at the
 * default.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class AvgTemperatureClicked(enabled: Boolean) :
    AnalyticsEvent("average_temperature_button_clicked") {
    override val customParameters: Bundle = bundleOf("enabled" to enabled)
}
