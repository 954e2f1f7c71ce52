/*
 * Adds observeOnce to LiveData and MutableLiveData. The wrapper forwards each change to the given
 * observer and removes itself after the first non-null value, so nulls are passed on but leave it
 * attached.
 */
package io.jalvolia.core.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(data: T) {
            observer.onChanged(data)
            data?.let { this@observeOnce.removeObserver(this) }
        }
    })
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(data: T) {
            observer.onChanged(data)
            data?.let { this@observeOnce.removeObserver(this) }
        }
    })
}
