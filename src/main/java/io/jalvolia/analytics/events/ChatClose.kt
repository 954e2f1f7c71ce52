/*
 * Event with no custom parameters; its bundle carries just the version.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class ChatClose : AnalyticsEvent("chat_close") {
    override val customParameters = Bundle()
}
