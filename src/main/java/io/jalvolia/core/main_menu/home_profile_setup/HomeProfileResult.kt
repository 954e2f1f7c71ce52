/*
 * Outcomes emitted on the repository's result flow: a profile on success, an ApiError on failure,
 * or a progress-completion flag.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.network.service.remote.error.ApiError

sealed class HomeProfileResult {
    data class Success(val homeProfile: HomeProfile) : HomeProfileResult()
    data class Error(val error: ApiError) : HomeProfileResult()
    data class ProgressCompleted(val isCompleted: Boolean) : HomeProfileResult()
}
