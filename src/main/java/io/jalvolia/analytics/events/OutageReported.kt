/*
 * Event with no custom parameters; only the version entry is sent.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class OutageReported : AnalyticsEvent("outage_reported") {
    override val customParameters: Bundle = Bundle()
}
