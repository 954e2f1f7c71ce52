/*
 * Defines the contract for home-profile state: a LiveData holding the current profile, SharedFlows
 * for fetch and patch outcomes and for image results, image URLs stored locally, two feature
 * checks and a fresh-login flag. The suspend members load, patch, store or clear the profile for a
 * Location, or set the progress status.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import androidx.lifecycle.LiveData
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.ImageResponse
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.location.Location
import kotlinx.coroutines.flow.SharedFlow

interface HomeProfileRepository {

    fun getHomeProfile(): LiveData<HomeProfile?>
    fun getResultStatus(): SharedFlow<HomeProfileResult>

    fun getHomeImageUrlResult(): SharedFlow<ImageResponse>
    fun getHomeImageUrlLocal(): String
    fun getAccountImageUrlLocal(): String

    fun isRequiredEnabled(): Boolean
    fun isFeatureEnabled(): Boolean

    fun setFreshLogin()
    /**
     * HomeProfileConfirmationActivity calls this from onCreate.
     */
    fun clearFreshLogin()
    fun shouldShowWizard():Boolean

    suspend fun setProgressStatus(value: Boolean)

    suspend fun clearData()
    suspend fun patchHomeProfile(patchList: List<PatchHomeProfile>, location: Location)
    suspend fun setHomeProfile(setHomeProfile: HomeProfile)
    suspend fun fetchHomeProfile(location: Location)

}
