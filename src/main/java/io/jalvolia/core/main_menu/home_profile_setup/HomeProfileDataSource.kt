/*
 * Wraps three EliqApi home-profile calls for a given location, each run inside
 * BaseDataSource.getResult, so callers get that wrapper's result instead of the raw service
 * response. The profile read and the patch also send a country code; the image request sends only
 * the location id.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi

class HomeProfileDataSource(private val service: EliqApi) : BaseDataSource() {

    suspend fun patchHomeProfile(
        locationId: Int,
        countryCode: String,
        patchList: List<PatchHomeProfile>
    ) = getResult { service.patchLocationHomeProfileAsync(locationId, countryCode, patchList) }

    suspend fun getLocationHomeProfile(locationId: Int, countryCode: String) = getResult {
        service.getLocationHomeProfile(
            id = locationId,
            countryCode = countryCode
        )
    }

    suspend fun getHomeImage(locationId: Int) =
        getResult { service.getHomeProfileImage(locationId) }
}
