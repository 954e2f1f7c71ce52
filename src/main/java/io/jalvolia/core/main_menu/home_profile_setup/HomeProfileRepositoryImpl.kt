/*
 * Keeps a location's home profile and home image for the app. Fetch and patch both go through the
 * data source, and each calls getHomeImage before it publishes its result. Fetched profiles are
 * cached in LiveData, while patch outcomes and progress flags go out on one shared flow. Image
 * URLs are both emitted and saved to preferences, and the local getters read those saved values
 * back. Whether the wizard shows depends on debug feature flags and on a fresh-login preference
 * flag that callers set and clear.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.jalvolia.appstructure.domain.usecase.ShouldShowHomeWizardUseCase
import io.jalvolia.appstructure.domain.usecase.ShouldShowPersonalisedImagesUseCase
import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.ImageResponse
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.network.service.Result2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

class HomeProfileRepositoryImpl(
    private val homeProfileDataSource: HomeProfileDataSource,
    private val prefs: PreferenceManager,
    private val features: MutableFeatures,
    private val shouldShowHomeWizardUseCase: ShouldShowHomeWizardUseCase,
    private val shouldShowPersonalisedImagesUseCase: ShouldShowPersonalisedImagesUseCase
) : HomeProfileRepository {
    /**
     * Preference key for the fresh-login flag: setFreshLogin and clearFreshLogin write it, and
     * shouldShowWizard reads it.
     */
    private val spFreshLogin = "freshLogin"
    /**
     * Created with no replay, so an emit waits for current collectors and is lost if nothing is
     * collecting at that moment.
     */
    private val resultStatus = MutableSharedFlow<HomeProfileResult>()
    private val homeProfile = MutableLiveData<HomeProfile?>()
    private val homeImageUrlResult = MutableSharedFlow<ImageResponse>()

    override suspend fun patchHomeProfile(
        patchList: List<PatchHomeProfile>,
        location: Location
    ) {
        val response = homeProfileDataSource.patchHomeProfile(
            locationId = location.id,
            countryCode = location.address.country_code,
            patchList
        )
        // A success with an empty list matches neither branch, so nothing is emitted and
        // collectors get no result.
        if (response is Result2.Success && response.data.isNotEmpty()) {
            val setResult = HomeProfile(response.data)
            // The image result is emitted and saved before Success is emitted, so image collectors
            // see it first.
            withContext(Dispatchers.IO) {
                getHomeImage(location.id)
            }
            resultStatus.emit(HomeProfileResult.Success(setResult))
        } else if (response is Result2.Error) {
            resultStatus.emit(HomeProfileResult.Error(response.error))
        }
    }

    override suspend fun fetchHomeProfile(location: Location) {
        /*call only if home profile not already fetched*/
        if (homeProfile.value != null) return
        val response = homeProfileDataSource.getLocationHomeProfile(
            locationId = location.id,
            countryCode = location.address.country_code
        )
        // LiveData.value may only be set on the main thread, hence the switch before assigning.
        withContext(Dispatchers.Main) {
            if (response is Result2.Success && response.data.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    getHomeImage(location.id)
                }
                homeProfile.value = HomeProfile(response.data)
            } else if (response is Result2.Error) {
                // An empty success leaves the value as it is, which is still null because of the
                // guard above.
                homeProfile.value = null
            }
        }
    }

    private suspend fun getHomeImage(locationId: Int) {
        // When personalised images are off, nothing is emitted and previously saved URLs stay in
        // preferences.
        if (!shouldShowPersonalisedImagesUseCase()) return
        val response = homeProfileDataSource.getHomeImage(locationId)
        if (response is Result2.Success) {
            homeImageUrlResult.emit(response.data)
            prefs.save(HOME_IMAGE_URL, response.data.original)
            prefs.save(ACCOUNT_IMAGE_URL, response.data.house)
        } else {
            homeImageUrlResult.emit(ImageResponse("", ""))
            prefs.removeValue(HOME_IMAGE_URL)
            prefs.removeValue(ACCOUNT_IMAGE_URL)
        }
    }

    override fun getResultStatus(): SharedFlow<HomeProfileResult> {
        return resultStatus
    }

    override suspend fun setProgressStatus(value: Boolean) {
        resultStatus.emit(HomeProfileResult.ProgressCompleted(value))
    }

    override fun shouldShowWizard(): Boolean {
        // When fresh login check if home wizard should be shown, otherwise only based on feature flag
        return isFeatureEnabled() || (prefs.getValueBoolean(spFreshLogin) && shouldShowHomeWizardUseCase())
    }

    override fun isFeatureEnabled(): Boolean = features.forceShowHomeProfileWizard.value

    override fun isRequiredEnabled(): Boolean = features.showRequiredHomeProfile.value

    override fun clearFreshLogin() {
        prefs.save(spFreshLogin, false)
    }

    override fun setFreshLogin() {
        prefs.save(spFreshLogin, true)
    }

    override fun getHomeProfile(): LiveData<HomeProfile?> {
        return homeProfile
    }

    override suspend fun clearData() {
        homeProfile.value = null
    }

    override suspend fun setHomeProfile(profile: HomeProfile) {
        withContext(Dispatchers.Main) {
            homeProfile.value = profile
        }
    }

    override fun getHomeImageUrlResult(): SharedFlow<ImageResponse> {
        return homeImageUrlResult
    }

    override fun getHomeImageUrlLocal(): String {
        // Returns "" when the gate is off, even if a URL is saved, and also when no value was ever
        // saved.
        return if (shouldShowPersonalisedImagesUseCase()) prefs.getValueString(HOME_IMAGE_URL, "") ?: ""
        else ""
    }

    override fun getAccountImageUrlLocal(): String {
        return if (shouldShowPersonalisedImagesUseCase()) prefs.getValueString(ACCOUNT_IMAGE_URL, "") ?: ""
        else ""
    }

    private companion object {
        const val HOME_IMAGE_URL = "homeImageUrl"
        const val ACCOUNT_IMAGE_URL = "accountImageUrl"
    }
}
