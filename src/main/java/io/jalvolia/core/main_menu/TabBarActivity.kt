/*
 * Hosts the app's main tabbed screen: a ViewPager of fragments paired with a bottom navigation
 * bar. Both are built from the view model's tab list in the same order, so pager position i and
 * menu item i always refer to the same tab. Tapping a menu item scrolls the pager through
 * onNavigationItemSelected. Swiping the pager selects the menu item through
 * selectBottomNavigationViewMenuItem, which detaches the listener so the two don't trigger each
 * other. onCreate also observes the view model for unrecoverable errors, consent prompts and
 * logout, and starts the deep link and home profile checks.
 */
package io.jalvolia.core.main_menu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.usecase.GetHomeCardsUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetMainTabsUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCaseImpl
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consent.domain.usecase.FetchUserConsentsUseCaseUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.ShowHighResConsentScreenUseCaseImpl
import io.jalvolia.core.consent.ui.HighResConsentActivity
import io.jalvolia.core.consumption.domain.usecase.FetchCO2UseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchConsumptionUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchExportUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchForecastUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchImportPriceUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchImportUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchProductionUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchTemperatureUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.FetchUserLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.databinding.ActivityTabBarBinding
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.login.usecase.LogoutUseCaseImpl
import io.jalvolia.core.login.usecase.RefreshDataUseCaseImpl
import io.jalvolia.core.main_menu.budget.domain.usecase.FetchBudgetUseCaseImpl
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileConfirmationActivity
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileResult
import io.jalvolia.core.main_menu.ui.bills.BillsFragment
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCaseImpl
import io.jalvolia.core.main_menu.ui.home.HomeFragment
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.main_menu.ui.insights.InsightsFragment
import io.jalvolia.core.main_menu.ui.pv.PVFragment
import io.jalvolia.core.main_menu.ui.pv.usecase.FetchPVSavingUseCaseImpl
import io.jalvolia.core.main_menu.ui.settings.SettingsFragment
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.getOrKey
import io.jalvolia.core.utilities.observeOnce
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class TabBarActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, OnMoveTabListener {

    /**
     * Set to HOME in onCreate and used by onBackPressed as the screen to return to.
     */
    private lateinit var defaultScreen: MenuScreen
    private lateinit var menuAdapter: MenuAdapter
    /**
     * Built from mainViewModel.tabs in the same order as getAdapterFragments, so an index into
     * this list is also a pager page index; reading it first forces the view model to be created.
     */
    private val screens: List<MenuScreen> by lazy { getViewPagerScreens() }

    override val screen: Screen = Screen.TAB_BAR

    private lateinit var binding: ActivityTabBarBinding

    /**
     * Created on first access, which happens inside onCreate when getAdapterFragments reads the
     * tabs.
     */
    internal val mainViewModel: MainViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragments are created before the menu items, but both follow the tab order, so
        // adapter pages and menu entries match one to one.
        menuAdapter = MenuAdapter(supportFragmentManager, getAdapterFragments())
        setupViewPager()
        defaultScreen = MenuScreen.HOME
        // HOME is selected before the pager has an adapter; the helper detaches and then
        // reattaches this activity as the listener, so no scroll is attempted yet.
        selectBottomNavigationViewMenuItem(defaultScreen.menuItemId)
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
        binding.viewPager.adapter = menuAdapter
        // A pager without an adapter ignores the scroll, so it comes after the adapter is set.
        scrollToScreen(defaultScreen)
        // With five tab kinds there are at most five pages, so a limit of four on each side keeps
        // every created page attached while the user moves between tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The position can index screens directly because screens and the adapter share
                // the order of mainViewModel.tabs.
                selectBottomNavigationViewMenuItem(screens[position].menuItemId)
            }
        })

        // The error is logged and a dialog is shown whose only action is logging out, so the user
        // is never left on a broken screen without a way out.
        mainViewModel.unrecoverableError.observe(this) {
            Timber.e(it)
            DialogFactory.buildGeneralErrorDialog(this, positiveButtonText = translation.common.button_logout) { logOut() }.show()
        }

        // Called after the error observer is attached, so failures from the initial load already
        // have somewhere to surface.
        mainViewModel.fetchInitial()

        // Only a true value opens the consent screen; false does nothing.
        mainViewModel.showGiveConsentScreen().observe(this) {
            if (it) navigateToConsent()
        }

        // A LoggedOut status ends this activity and opens login in a fresh task.
        mainViewModel.userLoggedInStatus.observe(this) { status ->
            if (status is UserLoggedInStatus.LoggedOut) finishAndNavigateToLogin()
        }

        consumeDeepLink()

        checkHomeProfileSetup()

    }

    /**
     * Runs on every return to the foreground, not only the first, so data that went stale while
     * the app was in the background is refreshed; lifecycleScope cancels the work if the activity
     * is destroyed.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.refreshOutdatedData()
        }
    }

    /**
     * The view model hands back a class name or null. Class.forName loads the class, and any
     * failure, such as an unknown class or a class that cannot be started as an activity, is
     * logged at debug level and swallowed, so the user stays on the tab bar.
     */
    private fun consumeDeepLink() {
        mainViewModel.consumeDeepLinkNavigation()?.let {
            try {
                startActivity(Intent(this, Class.forName(it)))
            } catch (e: Exception) {
                Timber.d("couldn't start intent because ${e.message}")
            }
        }
    }

    /**
     * Nothing is set up unless the wizard should be shown. A null profile is ignored. A profile
     * with a non-empty list of required properties opens the confirmation screen.
     */
    private fun checkHomeProfileSetup() {
        if (mainViewModel.shouldShowWizard()) {
            mainViewModel.homeProfile.observeOnce(this) { profile ->
                if (profile == null) return@observeOnce
                if (mainViewModel.getRequiredProperties(profile).isNotEmpty())
                    startActivity(Intent(this, HomeProfileConfirmationActivity::class.java))
            }
            // collectLatest drops the handling of a previous result when a newer one arrives. Only
            // ProgressCompleted results act: a completed profile shows the thanks dialog, any
            // other shows the progress-saved dialog, and similar homes data is fetched again in
            // both cases.
            lifecycleScope.launch {
                mainViewModel.homeProfileResult.collectLatest { result ->
                    if (result is HomeProfileResult.ProgressCompleted) {
                        result.isCompleted.let {
                            if (it) showCompletedDialog()
                            else if (!it) showProgressedDialog()
                        }
                        // The label is needed because inside launch the plain receiver is the
                        // coroutine scope, not the activity.
                        mainViewModel.fetchSimilarHomesData(this@TabBarActivity)
                    }
                }
            }
        }
    }

    /**
     * Title and message come from the home_profile_prompt translations under the keys "saved" and
     * "progress_saved"; the dialog only offers a close button.
     */
    fun showProgressedDialog() {
        translation.home_profile_prompt.let {
            val dialog = DialogFactory.buildInfoDialog(this,
                DialogFactory.Type.NONE,
                it.getOrKey("saved"),
                it.getOrKey("progress_saved"),
                positiveButtonText = translation.common.button_close)
            dialog.show()
        }
    }

    /**
     * Same as the progress dialog, but it uses the "thanks" and "thanks_for_giving_us_details"
     * keys.
     */
    fun showCompletedDialog() {
        translation.home_profile_prompt.let {
            val dialog = DialogFactory.buildInfoDialog(this,
                DialogFactory.Type.NONE,
                it.getOrKey("thanks"),
                it.getOrKey("thanks_for_giving_us_details"),
                positiveButtonText = translation.common.button_close)
            dialog.show()
        }
    }

    /**
     * Builds the whole dependency graph by hand on every call, but ViewModelProvider only asks the
     * factory for a new MainViewModel when none is stored for this activity yet. After a
     * configuration change, the objects built here are discarded and the existing model is
     * returned.
     */
    private fun getViewModel(): MainViewModel {
        val locationRepository =
            RepositoryFactory.getLocationRepository(this)
        val appStructureRepository = RepositoryFactory.getAppStructureRepository()

        val billingRepository =
            RepositoryFactory.getBillingRepository(this)
        val homeProfileRepository =
            RepositoryFactory.getHomeProfileRepository(this)
        val homeDataSource =
            HomeDataSource(ApiFactory.getEliqApi(this))

        val notificationsRepository =
            RepositoryFactory.getNotificationsRepository(this)
        val loginRepository = RepositoryFactory.getLoginRepository(this)

        // The arguments are positional, so their order must follow the MainViewModelFactory
        // constructor exactly. Several repositories are requested from RepositoryFactory more than
        // once here.
        val mainViewModelFactory =
            MainViewModelFactory(
                homeDataSource,
                billingRepository,
                notificationsRepository,
                loginRepository,
                homeProfileRepository,
                GetMainTabsUseCaseImpl(appStructureRepository),
                ShowHighResConsentScreenUseCaseImpl(
                    GetSettingsItemsUseCaseImpl(appStructureRepository),
                    RepositoryFactory.getConsentRepository(this),
                    MutableFeatures.create(this)
                ),
                FetchUserConsentsUseCaseUseCaseImpl(
                    RepositoryFactory.getConsentRepository(
                        this
                    )
                ),
                LogoutUseCaseImpl(
                    RepositoryFactory.getNotificationsRepository(
                        this
                    ),
                    RepositoryFactory.getBudgetRepository(this),
                    RepositoryFactory.getLoginRepository(this),
                    RepositoryFactory.getTokenRepository(this),
                    RepositoryFactory.getAnalyticsRepository(),
                    locationRepository,
                    RepositoryFactory.getPVSavingRepository(this),
                    RepositoryFactory.getTemperatureRepository(this),
                    billingRepository,
                    homeProfileRepository,
                    EliqDatabase.getInstance(this),
                    RepositoryFactory.getPreferenceManager(this)
                ),
                FetchConsumptionUseCaseImpl(
                    locationRepository,
                    appStructureRepository
                ),
                FetchProductionUseCaseImpl(
                    locationRepository,
                    appStructureRepository
                ),
                FetchImportUseCaseImpl(
                    locationRepository,
                    appStructureRepository
                ),
                FetchExportUseCaseImpl(
                    locationRepository,
                    appStructureRepository
                ),
                FetchImportPriceUseCaseImpl(
                    locationRepository,
                    appStructureRepository,
                    GetInsightsTabConfigUseCaseImpl(
                        appStructureRepository
                    )
                ),
                FetchTemperatureUseCaseImpl(
                    locationRepository,
                    appStructureRepository
                ),
                FetchSimilarHomesDataUseCaseImpl(
                    locationRepository
                ),
                FetchUserLocationUseCaseImpl(
                    locationRepository,
                    EliqDatabase.getInstance(this).userDao()
                ),
                FetchCO2UseCaseImpl(
                    locationRepository
                ),
                FetchBudgetUseCaseImpl(RepositoryFactory.getBudgetRepository(this)),
                GetLocationUseCaseImpl(locationRepository),
                GetHomeCardsUseCaseImpl(appStructureRepository),
                RefreshDataUseCaseImpl(locationRepository),
                FetchPVSavingUseCaseImpl(
                    RepositoryFactory.getPVSavingRepository(this),
                    appStructureRepository
                ),
                FetchForecastUseCaseImpl(
                    locationRepository,
                    GetInsightsTabFeaturesUseCaseImpl(appStructureRepository)
                ),
                FetchBillsUseCaseImpl(billingRepository),
                GetSettingsItemsUseCaseImpl(appStructureRepository)
            )
        return ViewModelProvider(this, mainViewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Creates one fragment per tab in tab order. Any new MainTab must be mapped here and in
     * getViewPagerScreens in the same way, or pages and menu items fall out of step.
     */
    private fun getAdapterFragments(): List<BaseFragment> {
        val list = mutableListOf<BaseFragment>()
        for (tab in mainViewModel.tabs) {
            when (tab) {
                MainTab.HOME -> list.add(HomeFragment())
                MainTab.PV -> list.add(PVFragment())
                MainTab.INSIGHTS -> list.add(InsightsFragment())
                MainTab.BILLS -> list.add(BillsFragment())
                MainTab.ACCOUNT -> list.add(SettingsFragment())
            }
        }
        return list
    }

    /**
     * This is the MenuScreen counterpart of getAdapterFragments, and it must map each tab to the
     * screen that matches the fragment chosen there.
     */
    private fun getViewPagerScreens(): List<MenuScreen> {
        val list = mutableListOf<MenuScreen>()
        for (tab in mainViewModel.tabs) {
            when (tab) {
                MainTab.HOME -> list.add(MenuScreen.HOME)
                MainTab.PV -> list.add(MenuScreen.PV)
                MainTab.INSIGHTS -> list.add(MenuScreen.INSIGHTS)
                MainTab.BILLS -> list.add(MenuScreen.BILLS)
                MainTab.ACCOUNT -> list.add(MenuScreen.ACCOUNT)
            }
        }
        return list
    }

    /**
     * Menu items are added in screen order; each item's id is the screen's menuItemId, which is
     * how selections are mapped back to screens.
     */
    private fun setupViewPager() {
        screens.forEach {
            binding.bottomNavigationView
                .menu
                .add(0, it.menuItemId, 0, translation(it))
                .setIcon(ContextCompat.getDrawable(this, it.menuItemIconId))
        }
    }

    /**
     * Maps a screen to its label in the translated menu options; BILLS uses the invoices text.
     */
    private fun translation(menuScreen: MenuScreen) = with(translation.menu_options) {
        when (menuScreen) {
            MenuScreen.HOME -> home
            MenuScreen.INSIGHTS -> insights
            MenuScreen.BILLS -> invoices
            MenuScreen.ACCOUNT -> account
            MenuScreen.PV -> pv
        }
    }

    /**
     * Only moves the pager when the target page differs from the current one. indexOf gives -1 for
     * a screen that is not among the current tabs.
     */
    private fun scrollToScreen(screen: MenuScreen) {
        val index = screens.indexOf(screen)
        val currentItem = binding.viewPager.currentItem
        if (index != currentItem) binding.viewPager.currentItem = index
    }

    // The listener is detached so that selecting the item programmatically does not scroll the pager again
    private fun selectBottomNavigationViewMenuItem(menuItemId: Int) {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(null)
        binding.bottomNavigationView.selectedItemId = menuItemId
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
    }

    /**
     * Unknown ids return false, which tells the bottom bar not to mark the item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val screen = getMainScreenForMenuItem(menuItem.itemId) ?: return false
        scrollToScreen(screen)
        return true
    }

    /**
     * For INSIGHTS, the fragment is looked up at the Insights tab's index, and only the first key
     * of extraData decides the scroll. For example, {"day" to d} calls scrollToDay(d). An empty
     * map scrolls to the current month's name, built from today's date. Any other key leaves the
     * fragment as it is. The pager then moves to the requested screen in every case.
     */
    override fun onTabMoved(menuScreen: MenuScreen, extraData: Map<String, String>) {
        if (menuScreen == MenuScreen.INSIGHTS) {
            val index = mainViewModel.tabs.indexOf(MainTab.INSIGHTS)
            val fragment = menuAdapter.getItem(index) as InsightsFragment
            when (extraData.keys.firstOrNull()) {
                "month" -> fragment.scrollToMonth(extraData["month"])
                "day" -> fragment.scrollToDay(extraData["day"])
                null -> fragment.scrollToMonth(EliqDateTimeFormatter.getMonthYearName(Date()))
            }
        }
        scrollToScreen(menuScreen)
    }

    /**
     * Back from any tab other than HOME returns to the default screen. On HOME, finishAffinity
     * closes this activity along with those below it in the same task.
     */
    override fun onBackPressed() {
        if (binding.bottomNavigationView.selectedItemId != MenuScreen.HOME.menuItemId) {
            getMainScreenForMenuItem(defaultScreen.menuItemId)?.run {
                scrollToScreen(this)
            }
        } else finishAffinity()
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the existing task, so pressing back on the login screen
     * cannot return to the tab bar.
     */
    private fun finishAndNavigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun navigateToConsent() =
        startActivity(Intent(this, HighResConsentActivity::class.java))

    /**
     * Shows progress, then asks the view model to log out. This method does not navigate itself;
     * the only route to login in this class is the LoggedOut observer set up in onCreate.
     */
    internal fun logOut() {
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress()
            mainViewModel.logOut()
        }
    }

    /**
     * Searches every MenuScreen value, not just the current tabs, so it can return a screen that
     * has no page in the pager.
     */
    private fun getMainScreenForMenuItem(menuItemId: Int): MenuScreen? =
        MenuScreen.values().firstOrNull { it.menuItemId == menuItemId }
}
