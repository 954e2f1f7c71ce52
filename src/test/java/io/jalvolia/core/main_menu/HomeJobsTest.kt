/*
 * Drives the signed-in app from its launcher to the tab screen and checks each Home card against
 * figures computed from the stub backend's store. Because expected text comes from the same seeded
 * data the app loads, a test can change the store before open() and the assertions follow. card()
 * polls the Home list until a child holding a given view id passes a predicate. Each test then
 * reads texts, clicks controls and checks which activity, browser address, dialog or tab follows.
 * Two tests force a reload by backdating MainViewModel's private lastRefreshed through reflection
 * and calling onResume on the live activity.
 */
package io.jalvolia.core.main_menu

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonPrimitive
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.main_menu.budget.ui.BudgetViewPagerActivity
import io.jalvolia.core.main_menu.budget.ui.CreateBudgetActivity
import io.jalvolia.core.main_menu.ui.home.cards.outage.ReportOutageActivity
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileDialogActivity
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.WebViewActivity
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.constants.AppData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Set only by open(); every helper below reads views from it, so open() has to run first in
     * each test.
     */
    private lateinit var tabs: TabBarActivity
    /**
     * A getter, so each read returns whatever Backend.store is at that moment rather than a value
     * captured when the test instance is built.
     */
    private val store get() = Backend.store
    /**
     * Lower bound of every "this month" total below; recomputed on each read from the store's own
     * period.
     */
    private val monthStart get() = store.periodStart("month")

    @Before fun setUp() = TestApp.start()
    @After fun tearDown() = TestApp.stop()

    /** Signs the seeded user in and starts the app from its launcher. */
    private fun open(extras: Intent.() -> Unit = {}) { TestApp.signIn(); tabs = TestApp.fromLauncher(extras) }

    /**
     * View types of every adapter position, not just the bound children, so the card order can be
     * compared even for cards scrolled out of view.
     */
    private val rows get() = tabs.findViewById<RecyclerView>(R.id.rvHome)!!.adapter!!.let { a -> (0 until a.itemCount).map { a.getItemViewType(it) } }

    /** The Home card holding [id] once [ready]; the list is laid out tall so every card is bound. */
    private fun card(id: Int, ready: (View) -> Boolean = { true }): View {
        // Written by the polling lambda, so after the wait it holds the card from the last
        // successful poll.
        var found: View? = null
        // The resource entry name only makes a timeout message readable.
        TestApp.waitUntil("card with ${TestApp.app.resources.getResourceEntryName(id)}") {
            val rv = TestApp.laidOut(tabs.findViewById<RecyclerView>(R.id.rvHome)!!)
            // Takes the first child that contains the id, so an id shared by two cards resolves to
            // whichever comes first in the list.
            found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
            // A missing card gives null, which is not true, so the wait keeps polling until the
            // card exists and passes ready.
            found?.let(ready) == true
        }
        return found!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the tvValue nested inside the view with the given id, for rows that wrap a label and a
     * value.
     */
    private fun View.value(id: Int) = findViewById<View>(id).text(R.id.tvValue)
    private fun click(v: View, id: Int) { v.findViewById<View>(id).performClick(); TestApp.idle() }
    /**
     * Divides by 1000 before formatting, so 12500 Wh is passed as 12.5.
     */
    private fun energy(wh: Double) = Utilities.getEnergyFormattedValue(wh / 1000, TestApp.app.resources)

    private fun started(cls: Class<*>) = TestApp.started(tabs, cls)
    /** The address of the next page the tab screen opens in the browser. */
    private fun browsed() = TestApp.started(tabs, "the browser") { it.action == Intent.ACTION_VIEW }.dataString!!

    /**
     * The bottom navigation's selected item id, compared against MenuScreen menu ids to tell which
     * tab is shown.
     */
    private fun selectedTab() = tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId

    @Test
    fun j16InitialLoadFillsTheCardsAndRefreshesAfterHalfAnHour() {
        open()
        // Kept as a lambda so it is recomputed from the store each time, after the series is
        // changed as well.
        val cost = { Utilities.getCurrencyFormattedValue(store.total("consumption", "cost", monthStart, store.now)) }
        card(R.id.tvCost) { it.text(R.id.tvCost) == cost() }
        // The series doubles; a resume within 30 minutes keeps the data, one after 30 minutes fetches it again.
        val series = store.db["series"].asJsonObject
        // Doubling the daily energy changes the month cost, so the second wait only passes if the
        // app fetched again.
        series.addProperty("dailyKwh", series["dailyKwh"].asDouble * 2)
        val vm = tabs.mainViewModel
        // Moves the last refresh 31 minutes back, past the 30-minute limit, without waiting in
        // real time.
        MainViewModel::class.java.getDeclaredField("lastRefreshed").apply { isAccessible = true }.set(vm, LocalDateTime.now().minusMinutes(31))
        // Resumes the existing activity directly, which is where the age of the data is checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tabs)
        card(R.id.tvCost) { it.text(R.id.tvCost) == cost() }
    }

    @Test
    fun j17StoredDeepLinkOpensItsScreenOnceAfterLogin() {
        // The extra carries the target activity's class name as the stored link.
        open { putExtra("intent_navigate_to", NotificationsActivity::class.java.name) }
        started(NotificationsActivity::class.java)
        // A second tab screen must not repeat the navigation the first one already performed.
        val again = TestApp.launch(TabBarActivity::class.java)
        TestApp.idle()
        // Drains every activity the new screen started (the sequence ends at the first null) and
        // requires none of them to be the notifications screen.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.component?.className == NotificationsActivity::class.java.name })
    }

    @Test
    fun j16HomeOpensFirstWhereverItsTabIsConfigured() {
        // Home is placed second, so its page index is 1 and not 0.
        RepositoryFactory.getAppStructureRepository().setMainTabs(listOf(MainTab.INSIGHTS, MainTab.HOME, MainTab.BILLS, MainTab.ACCOUNT))
        open()
        assertEquals(1, tabs.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(MenuScreen.HOME.menuItemId, selectedTab())
    }

    @Test
    fun j18HomeShowsImageTemperatureMessageAndCardsInConfiguredOrder() {
        open()
        card(R.id.tvCO2Description)
        // Waits for all ten cards before comparing, because cards arrive as their data loads.
        TestApp.waitUntil("all cards") { rows.size == 10 }
        // homecards order: balance, consumption, profile, budget, price, outages, pv, claim, info, co2
        assertEquals(listOf(1, 2, 5, 7, 10, 3, 9, 4, 8, 6), rows)
        assertTrue(tabs.findViewById<android.widget.ImageView>(R.id.iv_home).drawable != null)
        // Waits until the temperature value carries its unit, which means the weather data has
        // arrived.
        TestApp.waitUntil("the temperature") { tabs.findViewById<View>(R.id.txtTemperature).text(R.id.txtValue).endsWith("°C") }
        tabs.findViewById<View>(R.id.txtValue).performClick(); TestApp.idle()
        assertTrue(TestApp.dialogTexts().any { "MET Norway" in it })
        tabs.findViewById<View>(R.id.custom_message).performClick(); TestApp.idle()
        assertTrue("Send feedback" in TestApp.dialogTexts())
    }

    @Test
    fun j18CardWithoutDataIsDropped() {
        // The series starts next month, so there are no prices for today and the price card is left out.
        store.db["series"].asJsonObject.addProperty("months", -1)
        // Opens only after the store edit, so the first load already sees no prices.
        open()
        // Waits for cards that load later, so the comparison does not run on a half-filled list.
        TestApp.waitUntil("the other cards") { listOf(6, 7, 9).all { it in rows } }
        // The same order as the full list with type 10, the price card, removed.
        assertEquals(listOf(1, 2, 5, 7, 3, 9, 4, 8, 6), rows)
    }

    @Test
    fun j19BalanceCardShowsBalanceAndLatestBillAndItsActions() {
        open()
        // Unpaid bills of account BA-1; a JSON-null status is skipped before the string
        // comparison.
        val unpaid = store.byAccount("transactions", "BA-1")!!.asJsonArray.map { it.asJsonObject["data"].asJsonObject }.filter { it["status"].let { s -> !s.isJsonNull && s.asString == "not_paid" } }
        val c = card(R.id.tvBalance) { it.text(R.id.tvStatus).isNotEmpty() }
        // The balance is the sum of unpaid amounts at 2 decimals; amounts of 40.5 and 59.5 give
        // 100.00 in the app's currency format.
        assertEquals(Utilities.getCurrencyFormattedValue(unpaid.sumOf { it["amount"].asDouble }, 2), c.text(R.id.tvBalance))
        assertTrue(c.text(R.id.tvBalanceDate).startsWith("As of "))
        // The first unpaid record is the bill the card shows.
        assertEquals(Utilities.getCurrencyFormattedValue(unpaid.first()["amount"].asDouble, 2), c.text(R.id.tvAmount))
        assertEquals("Not paid", c.text(R.id.tvStatus))
        // The date comes from the account's first transaction whether paid or not; the card text
        // doubles as the failure message.
        assertTrue(c.text(R.id.tvBillInfo), c.text(R.id.tvBillInfo).endsWith("Last update: " + EliqDateTimeFormatter.getShortDate(store.byAccount("transactions", "BA-1")!!.asJsonArray[0].asJsonObject["created_date"].asString)))
        click(c, R.id.imgInfo)
        assertTrue("About your balance" in TestApp.dialogTexts())
        click(c, R.id.btnPayment)
        // The pay button opens the browser on the account's payment page.
        assertTrue(browsed().endsWith("/payments/BA-1"))
        click(c, R.id.viewBill)
        // View bill moves the tab screen to the Bills tab rather than starting a new screen.
        assertEquals(MenuScreen.BILLS.menuItemId, selectedTab())
    }

    @Test
    fun j20ConsumptionCardComparesThisMonthWithLastAndOpensInsightsMonth() {
        open()
        val c = card(R.id.tvCost) { it.text(R.id.tvCost).isNotEmpty() }
        assertEquals(Utilities.getCurrencyFormattedValue(store.total("consumption", "cost", monthStart, store.now)), c.text(R.id.tvCost))
        assertEquals(energy(store.total("consumption", "energy", monthStart, store.now)), c.text(R.id.tvEnergy))
        // Full name of the previous month in the default locale, which the usage comparison must
        // mention.
        val prev = monthStart.minusMonths(1).month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())
        assertTrue(c.text(R.id.tvUsage), c.text(R.id.tvUsage).contains(prev))
        assertTrue(c.text(R.id.tvForecast).startsWith("Forecast"))
        click(c, R.id.btnInsights)
        assertEquals(MenuScreen.INSIGHTS.menuItemId, selectedTab())
    }

    @Test
    fun j21ProfileCardShowsWhileAnswersAreMissingAndGoesWhenAnswered() {
        open()
        click(card(R.id.btnAddProfile), R.id.btnAddProfile)
        // Builds the profile screen from the intent the tab screen fired.
        val profile = TestApp.launch(HomeProfileActivity::class.java, started(HomeProfileActivity::class.java))
        val list = profile.findViewById<RecyclerView>(R.id.rvHomeProfile)
        TestApp.waitUntil("the questions") { (list.adapter?.itemCount ?: 0) > 0 }
        // Lays the list out first so the first question row exists as a child to click.
        TestApp.laidOut(list).getChildAt(0).performClick()
        // The one required question left open, house_type, is answered in its dialog.
        val question = TestApp.next(profile, HomeProfileDialogActivity::class.java)
        (question.findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(0) as RadioGroup).getChildAt(2).performClick()
        question.findViewById<View>(R.id.btnSave).performClick()
        // Type 5 is the profile card; it leaves the list once no required answer is missing.
        TestApp.waitUntil("the profile card to go") { 5 !in rows }
    }

    @Test
    fun j22BudgetCardShowsMonthBudgetAndOpensViewOrCreate() {
        open()
        // Both fields are filled by separate bindings, so the wait needs both.
        val c = card(R.id.tvMonthAmount) { it.text(R.id.tvMonthAmount).isNotEmpty() && it.text(R.id.tvMonthTitle).isNotEmpty() }
        assertEquals("Monthly budget", c.text(R.id.tvMonthTitle))
        val value = store.total("consumption", "cost", monthStart, store.now)
        // Spent cost at default decimals over the seeded 1500 limit at 0 decimals, joined by " /
        // ".
        assertEquals("${Utilities.getCurrencyFormattedValue(value)} / ${Utilities.getCurrencyFormattedValue(1500.0, 0)}", c.text(R.id.tvMonthAmount))
        // Only the monthly budget is enabled in the seed, so the weekly row stays gone.
        assertEquals(View.GONE, c.findViewById<View>(R.id.llWeek).visibility)
        click(c, R.id.llMonth)
        // Tapping the month row passes the budget item to the viewer.
        assertTrue(started(BudgetViewPagerActivity::class.java).hasExtra("budgetsItem"))
        click(c, R.id.btnCreateBudget)
        assertTrue(started(CreateBudgetActivity::class.java).hasExtra("budgets"))
    }

    @Test
    fun j22BudgetCardWithoutEnabledBudgetsShowsNoDataAndCreates() {
        // Disables every budget of location 501 before the app first loads them.
        store.location(501)!!["budgets"].asJsonArray.forEach { it.asJsonObject.addProperty("enabled", false) }
        open()
        // Waits for the no-data layout to be visible, not merely present.
        val c = card(R.id.llNoData) { it.findViewById<View>(R.id.llNoData).isShown }
        assertEquals(View.GONE, c.findViewById<View>(R.id.llData).visibility)
        click(c, R.id.llNoData)
        started(CreateBudgetActivity::class.java)
    }

    @Test
    fun j23PriceCardShowsTodaysPricesAgainstLimitsAndOpensInsightsDay() {
        open()
        // The price limits come by a fetch of their own, and the card is bound again when they do.
        val c = card(R.id.tvAvgPrice) { it.text(R.id.tvAvgPrice).isNotEmpty() && it.text(R.id.tvAvgPriceDescription).isNotEmpty() }
        // Prices are taken from the store's own clock, not the device's.
        val day = store.now.toLocalDate().atStartOfDay()
        // Hourly prices for the whole day, with hours that have no price dropped.
        val prices = store.series("price", "price", "hour", day, day.plusDays(1)).filterNotNull()
        assertEquals(Utilities.getFormattedValue(prices.average(), 2), c.text(R.id.tvAvgPrice))
        // The current price is read at the index equal to the hour, so at 14:xx it is the
        // fifteenth entry.
        assertEquals(Utilities.getFormattedValue(prices[store.now.hour], 2), c.text(R.id.tvPrice))
        assertTrue(c.text(R.id.tvAvgPriceDescription).startsWith("Today's prices are"))
        click(c, R.id.imgInfo)
        assertTrue("Hourly prices" in TestApp.dialogTexts())
        click(c, R.id.tvLink)
        assertEquals(MenuScreen.INSIGHTS.menuItemId, selectedTab())
    }

    @Test
    fun j24OutagesCardShowsStatusAndOpensReportNotificationsAndMap() {
        open()
        // Before any report, the card shows its data without the alert icon.
        assertFalse(card(R.id.btnReport) { it.findViewById<View>(R.id.dataView).isShown }.findViewById<View>(R.id.ivAlert).isShown)
        // A failed status fetch hides the supply map button; the refresh below shows it again.
        tabs.mainViewModel.fetchOutages("no-such-account")
        // The unknown account makes the fetch fail, which clears the outage status.
        TestApp.waitUntil("the failed status") { AppData.outages.value == null }
        // An outage reported before the 30-minute refresh shows after it.
        store.keep("outageReports", JsonPrimitive("report"))
        // Same backdating as in j16, so the resume below fetches again.
        MainViewModel::class.java.getDeclaredField("lastRefreshed").apply { isAccessible = true }.set(tabs.mainViewModel, LocalDateTime.now().minusMinutes(31))
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tabs)
        // The alert icon appears once the refetched status holds the report.
        val c = card(R.id.btnReport) { it.findViewById<View>(R.id.ivAlert).isShown }
        assertTrue(TestApp.texts(c).any { "crew is on the way" in it })
        assertTrue(c.findViewById<View>(R.id.btnSupplyMap).isShown)
        click(c, R.id.btnReport)
        started(ReportOutageActivity::class.java)
        click(c, R.id.btnViewOutages)
        // The notifications screen is opened filtered to outage updates.
        assertEquals("power_outage_update", started(NotificationsActivity::class.java).getStringExtra("type"))
        click(c, R.id.btnSupplyMap)
        // The supply map opens inside the app's web view, not the browser.
        assertTrue(started(WebViewActivity::class.java).getStringExtra("url")!!.endsWith("/supplymap"))
    }

    @Test
    fun j26InfoCardOpensItsLink() {
        open()
        click(card(R.id.cardBackground), R.id.cardBackground)
        // The info card opens its exact configured address in the browser.
        assertEquals("http://127.0.0.1:18080/info", browsed())
    }

    @Test
    fun j27Co2CardShowsKgAndCarKmOfTheMonth() {
        open()
        val c = card(R.id.tvCO2Description) { it.text(R.id.tvCO2Description).contains("km") }
        // Wh to kWh, times 30, then to kg: 200000 Wh gives 200 kWh, 6000, then 6 kg.
        val kg = store.total("consumption", "energy", monthStart, store.now) / 1000 * 30 / 1000
        // One decimal up to 10 kg and none above, so 6 kg shows with one decimal.
        assertEquals("${Utilities.getFormattedValue(kg, if (kg <= 10) 1 else 0)} kg of CO2", c.text(R.id.tvHeading))
        // 0.12 kg per km, so 6 kg gives 50 km.
        assertEquals("The same as driving ${Utilities.getFormattedValue(kg / 0.12, 0)} km by car.", c.text(R.id.tvCO2Description))
    }

    @Test
    fun j28PvCardShowsProductionAgainstConsumptionWithTrendDialog() {
        open()
        // The month figures sit in nested label and value rows, read through value().
        val c = card(R.id.tvMonthProduction) { it.value(R.id.tvMonthProduction).isNotEmpty() }
        assertEquals(energy(store.total("production", "energy", monthStart, store.now)), c.value(R.id.tvMonthProduction))
        assertEquals(energy(store.total("consumption", "energy", monthStart, store.now)), c.value(R.id.tvMonthConsumption))
        // The first child of the production row is its label.
        assertEquals("Production", (c.findViewById<ViewGroup>(R.id.llMonthProduction).getChildAt(0) as TextView).text.toString())
        assertTrue(c.findViewById<View>(R.id.llProductionTrend).isShown)
        // The month row opens a trend dialog rather than a new screen.
        click(c, R.id.llMonth)
        assertTrue("Trends" in TestApp.dialogTexts())
        click(c, R.id.btnInsights)
        assertEquals(MenuScreen.INSIGHTS.menuItemId, selectedTab())
    }
}
