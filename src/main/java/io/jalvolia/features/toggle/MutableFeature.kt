/*
 * Feature variant whose value is redeclared as a reassignable var.
 */
package io.jalvolia.features.toggle

interface MutableFeature<T> : Feature<T> {
    override var value: T
}
