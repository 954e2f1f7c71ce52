/*
 * Event with an empty parameter bundle, leaving just the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class ContactUsClicked : AnalyticsEvent("contact_us_clicked") {
    override val customParameters: Bundle = Bundle()
}
