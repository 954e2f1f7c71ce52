package io.jalvolia.core.listener

interface ItemRemoveListener {
  /**
   * Receives the view type of the item to remove.
   */
  fun itemRemoved(item: Int)
}
