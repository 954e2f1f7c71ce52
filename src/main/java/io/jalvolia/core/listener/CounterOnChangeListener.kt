/*
 * Callback interface whose onChanged receives the new integer value.
 */
package io.jalvolia.core.listener

interface CounterOnChangeListener {
  fun onChanged(value: Int)
}
