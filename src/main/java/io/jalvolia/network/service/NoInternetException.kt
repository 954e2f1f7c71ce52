package io.jalvolia.network.service

import java.io.IOException

/**
 * Thrown by NetworkConnectionInterceptor before a request is sent without a network connection.
 */
class NoInternetException(message: String?) : IOException(message)
