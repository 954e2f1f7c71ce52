/*
 * Builds HomeProfileViewModel instances so the ViewModel framework can create them with the four
 * dependencies already passed in.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase

class HomeProfileViewModelFactory(
    private val homeProfileRepository: HomeProfileRepository,
    private val locationRepository: LocationRepository,
    private val fetchSimilarHomesDataUseCase: FetchSimilarHomesDataUseCase,
    private val getLocationUseCase: GetLocationUseCase
) : ViewModelProvider.Factory {

    /**
     * The modelClass argument is ignored and HomeProfileViewModel is always returned, cast without
     * a check to T. Callers must request HomeProfileViewModel through this factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeProfileViewModel(
            homeProfileRepository, locationRepository,
            fetchSimilarHomesDataUseCase,
            getLocationUseCase
        ) as T
    }
}
