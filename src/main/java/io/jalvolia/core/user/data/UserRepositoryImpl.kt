/*
 * Adapts the user data source and the local user DAO to the repository interface. The current user
 * id comes from the locally stored user. Each network Result2 is collapsed into a
 * MarketingPreferencesResponse, either success or error.
 */
package io.jalvolia.core.user.data

import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.core.user.domain.model.UserMarketingPref
import io.jalvolia.network.service.Result2

class UserRepositoryImpl (
    private val dataSource: UserDataSource,
    private val userDAO: UserDAO
): UserRepository {

    /**
     * Null when no user is stored; both use cases then return Error before any network call.
     */
    override suspend fun getCurrentUserId(): Int? = userDAO.getUser()?.id
    override suspend fun getMarketingPreferences(userId: Int): MarketingPreferencesResponse {
        return when(val rs = dataSource.getMarketingPreferences(userId)) {
            is Result2.Success -> {
                // Arguments are positional, so optedIn fills userOptedIn; swapping the two Boolean
                // fields in the model would still compile but mix up the values.
                val prefs = rs.data.map {
                    UserMarketingPref(
                        it.consentKey,
                        it.optedIn,
                        it.updatable
                    )
                }
                MarketingPreferencesResponse.Success(prefs)
            }
            Result2.SuccessEmpty -> return MarketingPreferencesResponse.Success()
            is Result2.Error -> return MarketingPreferencesResponse.Error
        }
    }

    override suspend fun patchMarketingPreferences(
        userId: Int,
        updatedPrefs: List<UserMarketingPref>
    ): MarketingPreferencesResponse {
        // Any response payload is ignored: both success variants become a Success built with no
        // arguments, not the preferences sent.
        return when(dataSource.patchMarketingPreferences(userId, updatedPrefs)) {
            is Result2.Success,  Result2.SuccessEmpty -> MarketingPreferencesResponse.Success()
            is Result2.Error -> MarketingPreferencesResponse.Error
        }
    }
}
