/*
 * Keyed, described toggle value; originalValue defaults to the current value.
 */
package io.jalvolia.features.toggle

interface Feature<out T> {

    val key: String
    val description: String
    val value: T
    val originalValue: T
        get() = value

    fun invoke(): T = value
}
