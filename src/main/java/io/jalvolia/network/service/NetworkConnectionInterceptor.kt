/*
 * An OkHttp interceptor that checks for a connected active network before each request. When there
 * is none, it throws NoInternetException and the request is never sent.
 */
package io.jalvolia.network.service

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo and a disconnected one both fail the != true check, so having
        // no network counts as offline.
        if (connectivityManager.activeNetworkInfo?.isConnected != true) {
            throw NoInternetException("No internet connection")
        }
        return chain.proceed(chain.request())
    }
}
