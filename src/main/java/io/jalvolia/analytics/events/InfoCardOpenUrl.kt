/*
 * Event for an info card opening a url, carrying that url unchanged.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

class InfoCardOpenUrl(url: String) : AnalyticsEvent("eliq_info_card_open") {
    override val customParameters: Bundle = bundleOf(
        "url" to url,
    )
}
