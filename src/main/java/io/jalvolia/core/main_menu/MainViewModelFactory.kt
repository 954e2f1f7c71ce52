/*
 * Builds the main screen's MainViewModel through the lifecycle library's ViewModelProvider.Factory
 * contract. The constructor receives repositories, a home data source and use cases for
 * consumption, consent, login, billing and settings, and keeps them as private fields. create is
 * the only method; it hands every one of those fields to a new MainViewModel. No other state is
 * kept, and construction must finish before any call to create.
 */
package io.jalvolia.core.main_menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.usecase.LogoutUseCase
import io.jalvolia.core.login.usecase.RefreshDataUseCase
import io.jalvolia.core.main_menu.budget.domain.usecase.FetchBudgetUseCase
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.main_menu.ui.pv.usecase.FetchPVSavingUseCase
import io.jalvolia.core.notifications.data.NotificationsRepository

/**
 * All twenty-six constructor parameters are stored unchanged and each is passed exactly once to
 * MainViewModel. Adding a dependency to MainViewModel means adding it here too and placing it at
 * the matching position in the call inside create.
 */
class MainViewModelFactory(
    private val homeDataSource: HomeDataSource,
    private val billingRepo: BillingRepository,
    private val notificationsRepo: NotificationsRepository,
    private val loginRepo: LoginRepository,
    private val homeProfileRepository: HomeProfileRepository,
    private val getMainTabsUseCase: GetMainTabsUseCase,
    private val showHighResConsentScreenUseCase: ShowHighResConsentScreenUseCase,
    private val fetchUserConsentsUseCase: FetchUserConsentsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val fetchConsumptionUseCase: FetchConsumptionUseCase,
    private val fetchProductionUseCase: FetchProductionUseCase,
    private val fetchImportUseCase: FetchImportUseCase,
    private val fetchExportUseCase: FetchExportUseCase,
    private val fetchImportPriceUseCase: FetchImportPriceUseCase,
    private val fetchTemperatureUseCase: FetchTemperatureUseCase,
    private val fetchSimilarHomesDataUseCase: FetchSimilarHomesDataUseCase,
    private val fetchUserLocationUseCase: FetchUserLocationUseCase,
    private val fetchCO2DataUseCase: FetchCO2UseCase,
    private val fetchBudgetUseCase: FetchBudgetUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val getHomeCardsUseCase: GetHomeCardsUseCase,
    private val refreshDataUseCase: RefreshDataUseCase,
    private val fetchPVSavingUseCase: FetchPVSavingUseCase,
    private val fetchForecastUseCase: FetchForecastUseCase,
    private val fetchBillsUseCase: FetchBillsUseCase,
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase
) : ViewModelProvider.Factory {
    // modelClass is never inspected, so every request, whatever class it names, gets a freshly
    // built MainViewModel wired to the same shared dependencies. The provider normally caches the
    // result per owner, so this runs again only when no cached instance exists. Arguments go by
    // position, and their order here is what must line up with MainViewModel's parameters.
    // Forecast, PV saving and refresh appear in a different sequence here than in this class's own
    // constructor.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T cannot be checked at runtime because generics are erased. If a caller asks
        // for an unrelated class, nothing fails here. The ClassCastException surfaces only later,
        // where the returned value is used as that other type.
        @Suppress("UNCHECKED_CAST")
        return MainViewModel(
            homeDataSource,
            billingRepo,
            notificationsRepo,
            loginRepo,
            homeProfileRepository,
            getMainTabsUseCase,
            showHighResConsentScreenUseCase,
            fetchUserConsentsUseCase,
            logoutUseCase,
            fetchConsumptionUseCase,
            fetchProductionUseCase,
            fetchImportUseCase,
            fetchExportUseCase,
            fetchImportPriceUseCase,
            fetchTemperatureUseCase,
            fetchSimilarHomesDataUseCase,
            fetchUserLocationUseCase,
            fetchCO2DataUseCase,
            fetchBudgetUseCase,
            getLocationUseCase,
            getHomeCardsUseCase,
            fetchForecastUseCase,
            fetchPVSavingUseCase,
            refreshDataUseCase,
            fetchBillsUseCase,
            getSettingsItemsUseCase
        ) as T
    }
}
