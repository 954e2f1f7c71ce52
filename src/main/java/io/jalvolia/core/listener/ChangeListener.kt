/*
 * Single callback reporting a changed string value together with its position.
 */
package io.jalvolia.core.listener

interface ChangeListener {
  fun onChange(value: String, position: Int)
}
