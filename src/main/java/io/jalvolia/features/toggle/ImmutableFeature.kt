/*
 * A Feature whose key, description and value are read-only values fixed at construction.
 */
package io.jalvolia.features.toggle

data class ImmutableFeature<T>(
    override val key: String,
    override val description: String,
    override val value: T,
) : Feature<T>
