/*
 * Event with no custom parameters, so its bundle holds only the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class ChatClicked : AnalyticsEvent("chat_button_clicked") {
    override val customParameters = Bundle()
}
