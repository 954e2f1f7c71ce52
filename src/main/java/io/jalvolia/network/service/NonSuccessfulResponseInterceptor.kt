/*
 * Reports each response whose status is outside 200–299 to analytics as a FailedRequest with its
 * code, message and URL, then returns the response unchanged.
 */
package io.jalvolia.network.service

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.events.FailedRequest
import okhttp3.Interceptor
import okhttp3.Response

class NonSuccessfulResponseInterceptor(
    private val analytics: AnalyticsRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) analytics.track(
            FailedRequest(response.code, response.message, response.request.url))
        return response
    }
}
