/*
 * Event with an empty parameter bundle, leaving just the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class PaymentClicked : AnalyticsEvent("payment_clicked") {
    override val customParameters: Bundle = Bundle()
}
