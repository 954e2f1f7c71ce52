/*
 * Drives the main screen's data loading. fetchInitial reads consents, resolves the user's location
 * and then starts one child coroutine per location-based data set, before fetching notifications
 * and, when a tab, home card or setting needs it, billing data. The use cases and repositories it
 * calls hold the fetched data. The view model posts failures through unrecoverableError, outages
 * to AppData.outages, and passes repository LiveData and flows through to the UI.
 * refreshOutdatedData repeats the full load only after more than thirty minutes, measured from
 * lastRefreshed, which both it and fetchInitial set.
 */
package io.jalvolia.core.main_menu

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.usecase.GetHomeCardsUseCase
import io.jalvolia.appstructure.domain.usecase.GetMainTabsUseCase
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.consent.domain.usecase.FetchUserConsentsUseCase
import io.jalvolia.core.consent.domain.usecase.ShowHighResConsentScreenUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchCO2UseCase
import io.jalvolia.core.consumption.domain.usecase.FetchConsumptionUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchExportUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchForecastUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchImportPriceUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchImportUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchProductionUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchTemperatureUseCase
import io.jalvolia.core.consumption.domain.usecase.FetchUserLocationUseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.consumption.model.FetchUserLocationsResult
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.usecase.LogoutUseCase
import io.jalvolia.core.login.usecase.RefreshDataUseCase
import io.jalvolia.core.main_menu.budget.domain.usecase.FetchBudgetUseCase
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileResult
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.main_menu.ui.home.model.BillingAccountIdResult
import io.jalvolia.core.main_menu.ui.pv.usecase.FetchPVSavingUseCase
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.utilities.ApiUtility
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.home_profile.HomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.supply_status.OutagesResponse

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MainViewModel(
    private val homeDataSource: HomeDataSource,
    private val billingRepository: BillingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val loginRepository: LoginRepository,
    internal val homeProfileRepository: HomeProfileRepository,
    private val getMainTabsUseCase: GetMainTabsUseCase,
    private val showHighResConsentScreenUseCase: ShowHighResConsentScreenUseCase,
    private val fetchUserConsentsUseCase: FetchUserConsentsUseCase,
    private val logoutUseCase: LogoutUseCase,
    internal val fetchConsumptionUseCase: FetchConsumptionUseCase,
    internal val fetchProductionUseCase: FetchProductionUseCase,
    internal val fetchImportUseCase: FetchImportUseCase,
    internal val fetchExportUseCase: FetchExportUseCase,
    internal val fetchImportPriceUseCase: FetchImportPriceUseCase,
    internal val fetchTemperatureUseCase: FetchTemperatureUseCase,
    internal val fetchSimilarHomesDataUseCase: FetchSimilarHomesDataUseCase,
    private val fetchUserLocationUseCase: FetchUserLocationUseCase,
    internal val fetchCO2DataUseCase: FetchCO2UseCase,
    internal val fetchBudgetUseCase: FetchBudgetUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val getHomeCardsUseCase: GetHomeCardsUseCase,
    internal val fetchForecastUseCase: FetchForecastUseCase,
    internal val fetchPVSavingUseCase: FetchPVSavingUseCase,
    internal val refreshDataUseCase: RefreshDataUseCase,
    private val fetchBillsUseCase: FetchBillsUseCase,
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase
) : ViewModel() {

    // Time the last full load started. It stays null until the first load, which makes the first
    // refreshOutdatedData call reload unconditionally.
    private var lastRefreshed: LocalDateTime? = null
    // The check uses a strict greater-than on whole minutes, so a gap of 30 minutes 59 seconds
    // counts as 30 and does not refresh, while 31 minutes does.
    private val refreshAfterMinutes = 30

    fun consumeDeepLinkNavigation(): String? = loginRepository.consumeDeepLinkNavigation()

    // Written with postValue from IO threads. If several errors are posted before the main thread
    // runs, observers receive only the last one.
    private val _unrecoverableError = MutableLiveData<String>()
    val unrecoverableError: LiveData<String> = _unrecoverableError

    // Read once at construction, so every observer shares the repository's single LiveData.
    val userLoggedInStatus: LiveData<UserLoggedInStatus> = loginRepository.getUserUpdate()

    // The time is stamped before any network work starts. Consents, location and billing account
    // are awaited in order inside one coroutine, while each launch below runs as a child of that
    // coroutine in parallel with the remaining steps.
    fun fetchInitial() {
        // Save refresh time
        lastRefreshed = LocalDateTime.now()
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
            }
            // Fetch user consents
            fetchUserConsentsUseCase.invoke()

            // Fetch location
            when (val locationResult = fetchUserLocationUseCase.invoke()) {
                is FetchUserLocationsResult.Success -> {
                    // Consumption and similar-homes data run one after the other in this child, so
                    // similar homes starts only once consumption has returned.
                    launch {
                        // Consumption data
                        withContext(Dispatchers.IO) {
                            fetchConsumptionUseCase.invoke(locationResult.location, locationResult.firstDevice)
                        }

                        // Similar homes data
                        fetchSimilarHomesDataUseCase.invoke(locationResult.location)
                    }

                    // These children inherit the IO dispatcher. Because they are ordinary children
                    // of the outer launch, an uncaught exception in one cancels its siblings and
                    // the outer coroutine, but not other coroutines in viewModelScope.
                    launch { fetchProductionUseCase.invoke(locationResult.location, locationResult.firstDevice) }
                    launch { fetchImportUseCase.invoke(locationResult.location, locationResult.firstDevice) }
                    launch { fetchExportUseCase.invoke(locationResult.location, locationResult.firstDevice) }
                    launch { fetchImportPriceUseCase.invoke(locationResult.location, locationResult.firstDevice) }
                    launch { fetchTemperatureUseCase.invoke(locationResult.location) }
                    launch { fetchCO2DataUseCase.invoke(locationResult.location, locationResult.firstDevice) }

                    // Fetch budget only when the budget card is shown
                    if (getHomeCardsUseCase.invoke().contains(HomeCard.BUDGET)) launch { fetchBudgetUseCase.invoke(locationResult.location, locationResult.firstDevice) }

                    // Home profile
                    launch { homeProfileRepository.fetchHomeProfile(locationResult.location) }

                    // Forecast
                    launch { fetchForecastUseCase.invoke(locationResult.location, locationResult.firstDevice) }

                    // PV Saving
                    launch { fetchPVSavingUseCase.invoke(locationResult.location) }
                }
                is FetchUserLocationsResult.Error -> {
                    // The error text is appended directly after "No location" with no separator.
                    Timber.tag("InitialFetch").d("No location${locationResult.error}")
                    // No location-based fetch is launched on this path, but execution still
                    // continues to notifications and billing below.
                    _unrecoverableError.postValue("No location found")
                }
            }

            // Notifications api call
            // Fetch notification settings
            notificationsRepository.fetchNotificationSettings()
            // Fetch notifications
            notificationsRepository.fetchNotifications()

            // Fetch bills if the bills tab, the account balance card or the my tariff setting is shown
            if (getMainTabsUseCase.invoke().contains(MainTab.BILLS) ||
                getHomeCardsUseCase.invoke().contains(HomeCard.ACCOUNT_BALANCE) ||
                getSettingsItemsUseCase.getSettingItem(SettingsType.MY_TARIFF) != null
            ) {
                // Get the billing account Id
                when (val accountResult = billingRepository.fetchFirstBillingAccountId()) {
                    is BillingAccountIdResult.Success -> {
                        // fetchOutages starts its own coroutine in viewModelScope, so this child
                        // finishes almost at once. fetchInvoices suspends inside its own child
                        // until the bills have loaded.
                        launch { fetchOutages(accountResult.accountId) }
                        launch { fetchInvoices() }
                    }
                    is BillingAccountIdResult.Error -> {
                        // Posts the description carried in the error result's data as the
                        // user-facing message.
                        _unrecoverableError.postValue(accountResult.data.description)
                    }
                    is BillingAccountIdResult.NoUserId -> {
                        // A missing user id is reported through the same error channel as any
                        // other billing failure.
                        _unrecoverableError.postValue("No user id")
                    }
                    else -> {}
                }
            }
        }
    }

    // Does nothing unless the outages card is shown. Any response that does not parse to an
    // OutagesResponse posts null, which clears outages an observer may still hold from an earlier
    // call.
    internal fun fetchOutages(billingAccountId: String) {
        if (getHomeCardsUseCase.invoke().contains(HomeCard.OUTAGES)) {
            viewModelScope.launch(Dispatchers.IO) {
                homeDataSource.getSupplyStatus(billingAccountId)
                    .let {
                        val parsed = ApiUtility.parseResponse(it, OutagesResponse::class.java)
                        if (parsed is OutagesResponse) {
                            AppData.outages.postValue(parsed)
                        } else AppData.outages.postValue(null)
                    }
            }
        }
    }

    // Rechecks the card and tab conditions itself. When only the my-tariff setting triggered the
    // billing branch in fetchInitial, the account id is still fetched but no bills are loaded
    // here.
    internal suspend fun fetchInvoices() {
        if (getHomeCardsUseCase.invoke().contains(HomeCard.ACCOUNT_BALANCE) || getMainTabsUseCase.invoke().contains(MainTab.BILLS)) {
            fetchBillsUseCase.invoke()
        }
    }

    // The caller supplies the coroutine scope, since the call suspends until logoutUseCase
    // returns.
    suspend fun logOut() {
        logoutUseCase.invoke()
    }

    fun shouldShowWizard(): Boolean = homeProfileRepository.shouldShowWizard()

    // Delegates to the repository on every access, with nothing cached here.
    val homeProfile: LiveData<HomeProfile?> get() {
        return homeProfileRepository.getHomeProfile()
    }

    // Gets the property list for the profile, passing whether required properties are enabled.
    // When the feature is disabled, properties that already have a value are dropped; for example,
    // three properties with one filled leave two. When the feature is enabled, all are kept.
    fun getRequiredProperties(homeProfile: HomeProfile): List<Property> {
        return HomeProfileUtility.getProperties(homeProfile, homeProfileRepository.isRequiredEnabled()).filter {
            // Skip properties that already have a value, unless the feature is enabled
            if (!homeProfileRepository.isFeatureEnabled() && it.value != null) return@filter false

            return@filter true
        }
    }

    // Delegates to the repository on every access, so collectors read the repository's flow.
    val homeProfileResult: SharedFlow<HomeProfileResult> get() {
        return homeProfileRepository.getResultStatus()
    }

    fun showGiveConsentScreen(): LiveData<Boolean> = showHighResConsentScreenUseCase.invoke()

    // Re-evaluated on every read, so the tab list follows whatever the use case returns at that
    // moment.
    val tabs: List<MainTab> get() = getMainTabsUseCase.invoke()

    // The observer is tied to the owner's lifecycle and stops when the owner is destroyed. Each
    // non-null location it receives starts a separate similar-homes fetch on IO.
    fun fetchSimilarHomesData(owner: LifecycleOwner) {
        val locationObserver = getLocationUseCase.invoke()
        locationObserver.observe(owner) {
            if (it != null)
                viewModelScope.launch(Dispatchers.IO) {
                    // Fetch similar homes data
                    fetchSimilarHomesDataUseCase.invoke(it)
                }
        }
    }

    // Suspends only while refreshDataUseCase runs, because fetchInitial returns as soon as its
    // coroutine is launched. For example, with a last load at 10:00, a call at 10:31 reloads,
    // while a call at 10:30 does nothing.
    suspend fun refreshOutdatedData() {
        if (lastRefreshed == null || (ChronoUnit.MINUTES.between(lastRefreshed, LocalDateTime.now()) > refreshAfterMinutes)) {
            // Stamped before the refresh, and fetchInitial stamps it again, so a call arriving
            // while this reload is in progress sees a recent time and skips.
            lastRefreshed = LocalDateTime.now()
            // Refresh data first
            refreshDataUseCase.invoke()
            // Fetch latest data
            fetchInitial()
        }
    }
}
