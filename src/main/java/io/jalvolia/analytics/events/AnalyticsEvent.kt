/*
 * Base for every analytics event. toBundle starts with the version under "v", then adds the
 * subclass's customParameters, which replace it if they share that key.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

abstract class AnalyticsEvent(val name: String, val version: Int = 1) {
    abstract val customParameters: Bundle
    fun toBundle(): Bundle {
        return bundleOf(
            "v" to version
        ).also {
            it.putAll(customParameters)
        }
    }
}
