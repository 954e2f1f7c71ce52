package io.jalvolia.core.listener

import io.jalvolia.core.main_menu.MenuScreen

interface OnMoveTabListener {
  /**
   * Switches to the tab of menuScreen; extraData carries what that tab should show, such as the
   * day to open.
   */
  fun onTabMoved(menuScreen: MenuScreen, extraData: Map<String, String> = emptyMap())
}
