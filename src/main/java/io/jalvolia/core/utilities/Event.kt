package io.jalvolia.core.utilities

/**
 * Wraps a value that is to be handled only once, such as a navigation or message sent through
 * LiveData.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content on the first call and null on every later call.
     */
    fun getContentIfHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
