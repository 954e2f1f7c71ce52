/*
 * Parameterless event whose bundle contains only the version entry.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

class ChatOpen : AnalyticsEvent("chat_open") {
    override val customParameters = Bundle()
}
