/*
 * An Observer that runs its block only for non-null values and skips nulls.
 */
package io.jalvolia.core.utilities

import androidx.lifecycle.Observer

class ObserverNullSafe<T>(
    private val block: (T) -> Unit
) : Observer<T> {
    override fun onChanged(data: T) {
        data?.let {
            block(it)
        }
    }
}
