/*
 * Event without custom parameters, so trackers receive only the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class SignUpLinkOutClicked : AnalyticsEvent("login_sign_up_link_out_button_clicked") {
    override val customParameters: Bundle = Bundle()
}
