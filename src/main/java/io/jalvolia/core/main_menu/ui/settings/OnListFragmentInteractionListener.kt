package io.jalvolia.core.main_menu.ui.settings

/**
 * Receives taps on the rows of the settings list.
 */
interface OnListFragmentInteractionListener {
    fun onListFragmentInteraction(item: SettingsItemWrapper)
}
