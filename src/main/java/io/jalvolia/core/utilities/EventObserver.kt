package io.jalvolia.core.utilities

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 * It is invoked only if the event contains a non-nullable value.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T?>?> {
    /**
     * The callback runs only when getContentIfHandled returns non-null. A null event or null
     * content is ignored.
     */
    override fun onChanged(event: Event<T?>?) {
        event?.getContentIfHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
