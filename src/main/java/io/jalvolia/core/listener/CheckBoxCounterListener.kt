package io.jalvolia.core.listener

interface CheckBoxCounterListener {
  /**
   * Receives the id of the counter view together with its new value.
   */
  fun onChanged(position: Int, value: Int)
}
