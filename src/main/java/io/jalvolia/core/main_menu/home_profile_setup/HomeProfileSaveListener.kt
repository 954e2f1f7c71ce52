package io.jalvolia.core.main_menu.home_profile_setup

import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile

interface HomeProfileSaveListener {
    /**
     * Hands the answered properties to the host; save tells whether they are sent now.
     */
    fun onClick(item: List<PatchHomeProfile>, save: Boolean)
}
