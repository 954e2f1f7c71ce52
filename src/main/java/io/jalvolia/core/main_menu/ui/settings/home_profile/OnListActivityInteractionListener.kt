package io.jalvolia.core.main_menu.ui.settings.home_profile

import io.jalvolia.eliqmodels.home_profile.Property

/**
 * Receives taps on the rows of the home profile list.
 */
interface OnListActivityInteractionListener {
    fun onListActivityInteraction(item: Property)
}
