/*
 * Event with no custom parameters, so its bundle holds only the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class FaqClicked : AnalyticsEvent("faq_button_clicked") {
    override val customParameters: Bundle = Bundle()
}
