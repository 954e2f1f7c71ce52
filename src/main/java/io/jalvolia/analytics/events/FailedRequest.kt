/*
 * Failed request event that splits the url into scheme, host, encoded path and query, sending an
 * empty string when there is no query. Its public fields also build the crash exception.
 */
package io.jalvolia.analytics.events

import android.os.Bundle

import androidx.core.os.bundleOf

import okhttp3.HttpUrl

class FailedRequest(
    val code: Int,
    val message: String,
    val url: HttpUrl
) : AnalyticsEvent("eliq_failed_request") {
    override val customParameters: Bundle = bundleOf(
        "code" to code,
        "message" to message,
        "scheme" to url.scheme,
        "host" to url.host,
        "path" to url.encodedPath,
        "query" to (url.encodedQuery ?: "")
    )
}
