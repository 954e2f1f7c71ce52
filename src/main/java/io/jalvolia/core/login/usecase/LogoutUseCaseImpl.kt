/*
 * Logs the user out in three stages: it unregisters the push token and clears analytics values,
 * then wipes the database, preferences, tokens, repository caches and AppData fields, and finally
 * calls LoginRepository.logoutUser. Each withContext block suspends until it completes, so the
 * stages run strictly in order. The push token is logged out before tokenRepository clears the
 * tokens, and logoutUser runs only after all local data is gone. If any call throws, every step
 * after it is skipped.
 */
package io.jalvolia.core.login.usecase

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.database.EliqDB
import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingRepository
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.temperature.domain.repository.TemperatureRepository
import io.jalvolia.network.service.TokenRepository
import io.jalvolia.core.utilities.constants.AppData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoutUseCaseImpl(
    private val notificationsRepository: NotificationsRepository,
    private val budgetRepository: BudgetRepository,
    private val loginRepository     : LoginRepository,
    private val tokenRepository     : TokenRepository,
    private val analyticsRepository : AnalyticsRepository,
    private val locationRepository  : LocationRepository,
    private val pvSavingRepository  : PVSavingRepository,
    private val temperatureRepository: TemperatureRepository,
    private val billingRepository: BillingRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val eliqDB              : EliqDB,
    private val prefs               : PreferenceManager
) : LogoutUseCase {

    override suspend  fun invoke() {
        withContext(Dispatchers.Default) {
            notificationsRepository.logOutPushToken()
            analyticsRepository.clearUserValues()
        }
        // Local clearing runs on the main dispatcher. The three AppData fields are reset here so
        // the cached notification settings, FCM token and instance id do not carry into the next
        // session.
        withContext(Dispatchers.Main) {
            eliqDB.clearAllData()
            prefs.clearSharedPreference()
            tokenRepository.clearTokens()
            budgetRepository.clearData()
            locationRepository.clearData()
            pvSavingRepository.clearData()
            temperatureRepository.clearData()
            billingRepository.clearData()
            homeProfileRepository.clearData()
            AppData.notificationSettings = null
            AppData.fcmToken = null
            AppData.instanceId = null
        }
        // Runs on the caller's dispatcher, outside both withContext blocks.
        loginRepository.logoutUser()
    }
}
