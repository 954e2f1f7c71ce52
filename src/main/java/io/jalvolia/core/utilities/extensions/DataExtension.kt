/*
 * Null and emptiness shorthands, and a map lookup falling back to its key.
 */
package io.jalvolia.core.utilities.extensions

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
/**
 * A non-String value makes the cast throw.
 */
fun LinkedHashMap<String, Any>.getOrKey(key: String): String = (get(key) ?: key) as String

fun Any?.isNotNull(): Boolean = this != null
fun Any?.isNull(): Boolean = this == null
