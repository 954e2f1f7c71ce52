/*
 * Builds and caches one instance of each repository the app uses, creating each lazily on first
 * request from the network API, the local database, shared preferences and debug feature flags.
 * Each getter checks its nullable field, builds the implementation only when that field is null,
 * then returns it with !!. Later calls return the same object and ignore the Context they are
 * given. Several getters compose others: chat, billing and home profile pull in the app-structure
 * repository, chat also pulls in analytics, budget uses the location repository, and login, token,
 * home profile and translation all share the single preference manager. Billing and consent choose
 * a real or mock data source from feature flag values read once at creation, so changing those
 * flags afterwards does not change a repository that has already been built.
 */
package io.jalvolia.core.repository

import android.content.Context

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.AnalyticsRepositoryImpl
import io.jalvolia.analytics.trackers.ConsoleTrackerImpl
import io.jalvolia.analytics.trackers.CrashlyticsTrackerImpl
import io.jalvolia.analytics.trackers.FirebaseAnalyticsTrackerImpl
import io.jalvolia.appstructure.data.AppStructureRepositoryImpl
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.appstructure.domain.usecase.GetBillsTabUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.ShouldShowHomeWizardUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.ShouldShowPersonalisedImagesUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.chat.ChatDataSource
import io.jalvolia.core.chat.ChatFactory
import io.jalvolia.core.chat.ChatRepository
import io.jalvolia.core.chat.ChatRepositoryImpl
import io.jalvolia.core.consent.data.ConsentDataSourceImpl
import io.jalvolia.core.consent.data.ConsentRepository
import io.jalvolia.core.consent.data.ConsentRepositoryImpl
import io.jalvolia.core.consent.data.MockedConsentDataSourceImpl
import io.jalvolia.core.consumption.data.BreakdownDataSource
import io.jalvolia.core.consumption.data.LocationRepositoryImpl
import io.jalvolia.core.consumption.data.LocationsDataSource
import io.jalvolia.core.consumption.domain.repository.BreakdownRepository
import io.jalvolia.core.consumption.domain.repository.BreakdownRepositoryImpl
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.login.data.LoginDataSource
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.login.data.LoginRepositoryImpl
import io.jalvolia.core.login.data.TokenRepositoryImpl
import io.jalvolia.core.main_menu.budget.data.BudgetDataSource
import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.core.main_menu.budget.data.BudgetRepositoryImpl
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileDataSource
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepositoryImpl
import io.jalvolia.core.main_menu.ui.bills.data.BillingDataSourceImpl
import io.jalvolia.core.main_menu.ui.bills.data.BillingDataSourceMock
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepositoryImpl
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.main_menu.ui.home.data.HomeRepository
import io.jalvolia.core.main_menu.ui.home.data.HomeRepositoryImpl
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingDataSource
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingRepository
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingRepositoryImpl
import io.jalvolia.core.main_menu.ui.settings.customer_info.CustomerInfoDtaSourceImpl
import io.jalvolia.core.main_menu.ui.settings.customer_info.CustomerInfoRepository
import io.jalvolia.core.main_menu.ui.settings.customer_info.CustomerInfoRepositoryImpl
import io.jalvolia.core.main_menu.ui.settings.tariff.TariffDataSourceImpl
import io.jalvolia.core.main_menu.ui.settings.tariff.TariffRepository
import io.jalvolia.core.main_menu.ui.settings.tariff.TariffRepositoryImpl
import io.jalvolia.core.notifications.data.NotificationsDataSource
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.notifications.data.NotificationsRepositoryImpl
import io.jalvolia.core.temperature.data.TemperatureDataSource
import io.jalvolia.core.temperature.data.TemperatureRepositoryImpl
import io.jalvolia.core.temperature.domain.repository.TemperatureRepository
import io.jalvolia.core.translation.data.TranslationRepositoryImpl
import io.jalvolia.core.translation.data.TranslationsDataSource
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.core.user.data.UserDataSourceImpl
import io.jalvolia.core.user.data.UserRepository
import io.jalvolia.core.user.data.UserRepositoryImpl
import io.jalvolia.eliqdepparser.Parser
import io.jalvolia.features.model.BillSettingsApiType
import io.jalvolia.features.model.ConsentApiType
import io.jalvolia.network.service.TokenRepository
import io.jalvolia.network.service.remote.consent.Consent

object RepositoryFactory {

    /**
     * Every cache field starts null and is assigned only inside its own getter. Nothing in this
     * object sets a field back to null, so an instance lives as long as the object itself.
     */
    private var homeRepository: HomeRepository? = null
    private var tariffRepository: TariffRepository? = null
    private var loginRepository: LoginRepository? = null
    private var notificationsRepository: NotificationsRepository? = null
    private var billingRepository: BillingRepository? = null
    private var chatRepository: ChatRepository? = null
    private var homeProfileRepository: HomeProfileRepository? = null
    private var temperatureRepository: TemperatureRepository? = null
    private var budgetRepository: BudgetRepository? = null
    private var locationRepository: LocationRepository? = null
    private var pvSavingRepository: PVSavingRepository? = null
    private var translationRepository: TranslationRepository? = null
    private var breakdownRepository: BreakdownRepository? = null
    /**
     * Shared by the login, token, home profile and translation repositories. Whichever of them is
     * created first fixes the preferences name for all of them.
     */
    private var preferenceManager: PreferenceManager? = null
    private var tokenRepository: TokenRepository? = null
    private var consentRepository: ConsentRepository? = null
    private var customerInfoRepository: CustomerInfoRepository? = null
    private var userRepository: UserRepository? = null
    private var analyticsRepository: AnalyticsRepository? = null
    private var appStructureRepository: AppStructureRepository? = null

    /**
     * The first call builds the repository over a BreakdownDataSource using the API from this
     * Context. Any later Context is not used.
     */
    fun getBreakdownRepository(context: Context): BreakdownRepository {
        if (breakdownRepository == null) {
            breakdownRepository = BreakdownRepositoryImpl(
                    BreakdownDataSource(ApiFactory.getEliqApi(context))
            )
        }
        // The null check above ensures the field is set before !! runs on this path.
        return breakdownRepository!!
    }

    fun getChatRepository(context: Context): ChatRepository {
        if (chatRepository == null) {
            // The user is read from the database only on this first call and handed to
            // ChatFactory. Because the repository is then cached, a different user stored later is
            // not picked up here.
            val user = EliqDatabase.getInstance(context).userDao().getUser()
            // Building the chat needs chatConfig from the app-structure repository and the
            // analytics repository. Both are created at this point if no earlier call has made
            // them.
            chatRepository = ChatRepositoryImpl(
                    ChatFactory(
                            context,
                            getAppStructureRepository().chatConfig,
                            user,
                            getAnalyticsRepository()
                    ).createChat(),
                    ChatDataSource(ApiFactory.getEliqApi(context))
            )
        }
        return chatRepository!!
    }

    fun getCustomerInfoRepository(context: Context): CustomerInfoRepository {
        if (customerInfoRepository == null) {
            // The same billingAccountsDAO accessor is used by the billing, tariff and home
            // repositories, so all of them reach the same billing-account table.
            val db = EliqDatabase.getInstance(context)
            customerInfoRepository = CustomerInfoRepositoryImpl(
                    db.billingAccountsDAO(),
                    CustomerInfoDtaSourceImpl(ApiFactory.getEliqApi(context))
            )
        }
        return customerInfoRepository!!
    }

    fun getBillingRepository(context: Context): BillingRepository {
        if (billingRepository == null) {
            // The feature flags are read once. Switching the billing mock setting after this
            // repository exists has no effect until the cached instance is gone.
            val features = MutableFeatures.create(context)
            val api = ApiFactory.getEliqApi(context)
            // The when is used as an expression over BillSettingsApiType, so it must cover every
            // value. A new enum value needs a branch here. For example, MOCK_PAPER gives
            // BillingDataSourceMock(defaultPaper = true) and does not touch the API.
            val dataSource = when (features.mockedBillingDataSource.value) {
                BillSettingsApiType.REMOTE -> BillingDataSourceImpl(api)
                BillSettingsApiType.MOCK_PAPER -> BillingDataSourceMock(defaultPaper = true)
                BillSettingsApiType.MOCK_DIGITAL -> BillingDataSourceMock(defaultPaper = false)
            }
            val db = EliqDatabase.getInstance(context)
            // Even when a mock billing source is chosen, the repository still gets a real
            // HomeDataSource on the same API object, together with the billing-account and user
            // DAOs.
            billingRepository = BillingRepositoryImpl(
                    dataSource,
                    HomeDataSource(api),
                    db.billingAccountsDAO(),
                    db.userDao(),
                    GetBillsTabUseCaseImpl(getAppStructureRepository()),
            )
        }

        return billingRepository!!
    }

    fun getUserRepository(context: Context): UserRepository {
        if (userRepository == null) {
            // Combines the remote user source with the local user DAO from the same database
            // instance.
            userRepository = UserRepositoryImpl(
                    UserDataSourceImpl(ApiFactory.getEliqApi(context)),
                    EliqDatabase.getInstance(context).userDao(),
            )
        }
        return userRepository!!
    }

    fun getNotificationsRepository(context: Context): NotificationsRepository {
        if (notificationsRepository == null) {
            val db = EliqDatabase.getInstance(context)
            // The repository is given 20 as its default notifications limit, along with the user
            // and location DAOs.
            notificationsRepository = NotificationsRepositoryImpl(
                    NotificationsDataSource(ApiFactory.getEliqApi(context)),
                    db.userDao(),
                    db.locationDAO(),
                    defaultNotificationsLimit = 20
            )
        }
        return notificationsRepository!!
    }

    /**
     * Needs no Context, so the chat getter can call it without one. Crashlytics is given as a
     * separate tracker, while Firebase and a console tracker labelled "TRACKING" go in the general
     * trackers list.
     */
    fun getAnalyticsRepository(): AnalyticsRepository {
        if (analyticsRepository == null) {
            analyticsRepository = AnalyticsRepositoryImpl(
                    crashlyticsTracker = CrashlyticsTrackerImpl(),
                    trackers = listOf(
                            FirebaseAnalyticsTrackerImpl(),
                            ConsoleTrackerImpl("TRACKING")
                    )
            )
        }
        return analyticsRepository!!
    }

    fun getLoginRepository(context: Context): LoginRepository {
        // The preference manager passed here is the shared cached one, created now with the
        // default name if nothing has made it yet.
        if (loginRepository == null) {
            loginRepository = LoginRepositoryImpl(
                    LoginDataSource(ApiFactory.getEliqApi(context)),
                    getPreferenceManager(context),
                    EliqDatabase.getInstance(context).userDao()
            )
        }
        return loginRepository!!
    }

    fun getTokenRepository(context: Context): TokenRepository {
        if (tokenRepository == null) {
            // Wraps the same PreferenceManager instance that the login repository uses.
            tokenRepository = TokenRepositoryImpl(getPreferenceManager(context = context))
        }
        return tokenRepository!!
    }

    fun getTariffRepository(context: Context): TariffRepository {
        if (tariffRepository == null) {
            val db = EliqDatabase.getInstance(context)
            tariffRepository = TariffRepositoryImpl(
                    TariffDataSourceImpl(ApiFactory.getEliqApi(context)),
                    db.billingAccountsDAO(),
                    db.userDao()
            )
        }
        return tariffRepository!!
    }

    fun getHomeRepository(context: Context): HomeRepository {
        if (homeRepository == null) {
            // This HomeDataSource is a new object, separate from the one built inside
            // getBillingRepository, though both use ApiFactory.getEliqApi(context).
            val db = EliqDatabase.getInstance(context)
            val api = ApiFactory.getEliqApi(context)
            homeRepository = HomeRepositoryImpl(
                    HomeDataSource(api),
                    db.billingAccountsDAO()
            )
        }
        return homeRepository!!
    }

    fun getBudgetRepository(context: Context): BudgetRepository {
        if (budgetRepository == null) {
            // getLocationRepository runs first. As a result, the budget repository and any direct
            // caller of getLocationRepository share one location repository.
            budgetRepository = BudgetRepositoryImpl(
                    BudgetDataSource(ApiFactory.getEliqApi(context)),
                    getLocationRepository(context)
            )
        }
        return budgetRepository!!
    }

    fun getHomeProfileRepository(context: Context): HomeProfileRepository {
        if (homeProfileRepository == null) {
            // Both use cases receive the same cached app-structure repository. The feature set
            // passed in is a fresh MutableFeatures.create result, not one shared with billing or
            // location.
            homeProfileRepository = HomeProfileRepositoryImpl(
                    HomeProfileDataSource(ApiFactory.getEliqApi(context)),
                    getPreferenceManager(context),
                    MutableFeatures.create(context),
                    ShouldShowHomeWizardUseCaseImpl(getAppStructureRepository()),
                    ShouldShowPersonalisedImagesUseCaseImpl(getAppStructureRepository())
            )
        }
        return homeProfileRepository!!
    }

    fun getConsentRepository(context: Context): ConsentRepository {
        if (consentRepository == null) {
            // The consent mock flag is read once, on first creation only.
            val mockedConsent = MutableFeatures.create(context)
                    .mockedConsentDataSource
                    .value

            val dataSource = when (mockedConsent) {
                ConsentApiType.REMOTE -> ConsentDataSourceImpl(ApiFactory.getEliqApi(context))
                else -> MockedConsentDataSourceImpl(mockedConsent.toDomain())
            }

            consentRepository = ConsentRepositoryImpl(dataSource)
        }
        return consentRepository!!
    }

    /**
     * Maps a mock flag to the high-resolution data consent the mock source reports, with a fixed
     * "en-GB" locale. MOCK_NOT_ANSWERED yields null. REMOTE has no mock form and throws.
     */
    private fun ConsentApiType.toDomain(): Consent? {
        return when (this) {
            ConsentApiType.MOCK_ACCEPTED -> Consent("consent_high_res_data", true, "en-GB")
            ConsentApiType.MOCK_DECLINED -> Consent("consent_high_res_data", false, "en-GB")
            ConsentApiType.MOCK_NOT_ANSWERED -> null
            ConsentApiType.REMOTE -> throw IllegalArgumentException("Not valid mock")
        }
    }

    /**
     * Internal, and the only getter with no arguments and no dependencies. Several other getters
     * call it while they are building their own instance.
     */
    internal fun getAppStructureRepository(): AppStructureRepository {
        if (appStructureRepository == null) {
            appStructureRepository = AppStructureRepositoryImpl()
        }
        return appStructureRepository!!
    }

    fun getTemperatureRepository(context: Context): TemperatureRepository {
        if (temperatureRepository == null) {
            // Uses the implementation class nested inside TemperatureDataSource, built on the API
            // from the first Context passed.
            temperatureRepository = TemperatureRepositoryImpl(
                    TemperatureDataSource.TemperatureDataSourceImpl(ApiFactory.getEliqApi(context))
            )
        }
        return temperatureRepository!!
    }

    fun getLocationRepository(context: Context): LocationRepository {
        if (locationRepository == null) {
            // Combines the remote locations source with three DAOs (location, location device and
            // forecast) from one database instance, plus a fresh feature set.
            val db = EliqDatabase.getInstance(context)
            locationRepository = LocationRepositoryImpl(
                    LocationsDataSource(ApiFactory.getEliqApi(context)),
                    db.locationDAO(),
                    db.locationDeviceDAO(),
                    db.forecastDAO(),
                    MutableFeatures.create(context)
            )
        }
        return locationRepository!!
    }

    fun getPVSavingRepository(context: Context): PVSavingRepository {
        if (pvSavingRepository == null) {
            pvSavingRepository = PVSavingRepositoryImpl(
                    PVSavingDataSource(ApiFactory.getEliqApi(context))
            )
        }
        return pvSavingRepository!!
    }

    fun getTranslationRepository(context: Context): TranslationRepository {
        if (translationRepository == null) {
            // Besides the remote source, it gets a new Parser, the Context's asset manager and the
            // shared preference manager. Its assets therefore come from the Context of the first
            // call.
            translationRepository = TranslationRepositoryImpl(
                    TranslationsDataSource(ApiFactory.getEliqApi(context)),
                    Parser(), context.assets, getPreferenceManager(context)
            )

        }
        return translationRepository!!
    }

    /**
     * prefsName matters only on the call that creates the manager. A null name falls back to the
     * app_name string resource. Any later call returns the existing manager even if it passes a
     * different name, and the other getters call this without a name.
     */
    fun getPreferenceManager(context: Context, prefsName: String? = null): PreferenceManager {
        if (preferenceManager == null) {
            preferenceManager = PreferenceManager(
                    context,
                    prefsName ?: context.getString(R.string.app_name)
            )
        }
        return preferenceManager!!
    }
}
