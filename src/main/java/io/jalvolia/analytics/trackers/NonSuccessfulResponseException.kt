/*
 * IOException subtype that carries only a message, so existing IOException handlers also catch it.
 */
package io.jalvolia.analytics.trackers

import java.io.IOException

class NonSuccessfulResponseException(message: String) : IOException(message)
