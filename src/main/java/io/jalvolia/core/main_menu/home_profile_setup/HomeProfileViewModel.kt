/*
 * Holds the home-profile screen state by passing calls on to HomeProfileRepository and
 * LocationRepository, and picks which input fragment to show for each profile property.
 * Network-style calls (fetch, patch and loading similar homes) first read the stored location and
 * do nothing when it is null. They run in viewModelScope on Dispatchers.IO. The homeProfile and
 * homeImageFlow getters give the repository's streams straight to the UI. getProperties turns the
 * currently held profile into the list of properties the pager walks through.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type.MultipleSelectCounterFragment
import io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type.MultipleSelectFragment
import io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type.NumberSelectFragment
import io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type.SingleSelectFragment
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.ImageResponse
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HomeProfileViewModel(
    private val homeProfileRepository: HomeProfileRepository,
    private val locationRepository: LocationRepository,
    internal val fetchSimilarHomesDataUseCase: FetchSimilarHomesDataUseCase,
    private val getLocationUseCase: GetLocationUseCase
) : ViewModel() {

    /**
     * Sends the patch list together with the current location. If no location is stored the
     * launched coroutine ends without sending anything, and the caller gets no signal.
     */
    fun patchHomeProfile(patchList: List<PatchHomeProfile>) {
        viewModelScope.launch(Dispatchers.IO) {
            val location = locationRepository.getLocation()
            location?.let {
                homeProfileRepository.patchHomeProfile(patchList, location)
            }
        }
    }

    /**
     * Asks the repository to reload the profile for the stored location; the result arrives
     * through homeProfile and homeProfileResult rather than a return value.
     */
    fun fetchHomeProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            val location = locationRepository.getLocation()
            location?.let { homeProfileRepository.fetchHomeProfile(it) }
        }
    }

    /**
     * This is a getter, so each read goes back to the repository instead of keeping a cached
     * reference.
     */
    val homeProfileResult get() = homeProfileRepository.getResultStatus()

    val homeProfile get() = homeProfileRepository.getHomeProfile()

    /**
     * Uses viewModelScope's default dispatcher instead of IO, so the update starts on the main
     * thread.
     */
    fun setHomeProfile(homeProfile: HomeProfile) {
        viewModelScope.launch {
            homeProfileRepository.setHomeProfile(homeProfile)
        }
    }

    suspend fun setProgressStatus(value: Boolean) {
        homeProfileRepository.setProgressStatus(value)
    }

    /**
     * Chooses the editor by the property's data_type string. Any value not listed here, such as a
     * misspelt type, falls back to NumberSelectFragment, the same as "number".
     */
    fun getTypedFragment(property: Property, saveBtnText: String): BaseFragment {
        return when (property.data_type) {
            "single_select" -> SingleSelectFragment.newInstance(property, saveBtnText)
            "multiple_select_counter" -> MultipleSelectCounterFragment.newInstance(
                property,
                saveBtnText
            )
            "multiple_select" -> MultipleSelectFragment.newInstance(property, saveBtnText)
            "number" -> NumberSelectFragment.newInstance(property, saveBtnText)
            else -> NumberSelectFragment.newInstance(property, saveBtnText)
        }
    }

    /**
     * Returns an empty list when no profile is held, its data is null, or the data is empty.
     * Otherwise the data is wrapped in a new HomeProfile and filtered through HomeProfileUtility
     * using the repository's required-only setting.
     */
    fun getProperties(): List<Property> {
        val properties = arrayListOf<Property>()
        homeProfileRepository.getHomeProfile().value?.data?.let { data ->
            if (data.isNotEmpty()) {
                properties.addAll(
                    HomeProfileUtility.getProperties(
                        HomeProfile(data),
                        homeProfileRepository.isRequiredEnabled()
                    )
                )
            }
        }
        return properties
    }

    /**
     * Each non-null location the observer receives starts a separate fetch on IO. The observer
     * stays tied to the owner's lifecycle.
     */
    fun fetchSimilarHomesData(owner: LifecycleOwner) {
        getLocationUseCase.invoke().observe(owner, { location ->
            location?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    fetchSimilarHomesDataUseCase(location)
                }
            }
        })
    }

    /**
     * Returns an empty string when either the location or its address is missing.
     */
    fun getStreetAddress(): String {
        return locationRepository.getLocation()?.address?.street_address ?: ""
    }

    val homeImageFlow: SharedFlow<ImageResponse> get() {
        return homeProfileRepository.getHomeImageUrlResult()
    }

    fun getHomeImageLocal() = homeProfileRepository.getAccountImageUrlLocal()
}
