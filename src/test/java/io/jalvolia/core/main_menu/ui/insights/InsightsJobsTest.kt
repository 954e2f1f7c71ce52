/*
 * Robolectric tests, with native graphics, that open the Insights tab and check its day, month,
 * year and 13-month pages against the series the stub backend serves. Expected values come
 * straight from Backend.store: series turns a range into per-bucket values scaled to the chart's
 * unit, and matches compares chart entries with them bucket by bucket within a small tolerance.
 * Views fill asynchronously, so each check goes through await or TestApp.waitUntil. card finds a
 * card in the shown page's list by a view id that only that card holds. insights() signs in,
 * selects the tab and returns once the fragment holds its four page fragments, which the child
 * lookups rely on.
 */
package io.jalvolia.core.main_menu.ui.insights

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.fragments.DailyViewPagerFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.month_plus.MonthPlusConsumptionFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.monthly.fragments.MonthlyViewPagerFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.yearly.fragments.YearlyViewPagerFragment
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.features.toggle.MutableFeature
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import timber.log.Timber
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.floor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsightsJobsTest {
    @Before fun setUp() = TestApp.start()
    /**
     * Removes every Timber tree planted during the test, so trees don't pile up across tests.
     */
    @After fun tearDown() { Timber.uprootAll(); TestApp.stop() }

    /**
     * A getter, so each read asks the repository for the translation afresh.
     */
    private val tr get() = RepositoryFactory.getTranslationRepository(TestApp.app).getTranslation()
    private val res get() = TestApp.app.resources
    /**
     * Local midnight on the first of the current month, fixed when the test instance is built;
     * ranges for month, year and 13 months are all derived from it.
     */
    private val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay()

    private fun insights(): InsightsFragment {
        TestApp.signIn()
        val tabs = TestApp.launch(TabBarActivity::class.java)
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.navigation_insights
        // Four child fragments means all four pages exist; child<T>() calls single(), which throws
        // unless exactly one fragment of that type is present.
        return await("the insights tabs") { tabs.supportFragmentManager.fragments.filterIsInstance<InsightsFragment>().firstOrNull()?.takeIf { it.childFragmentManager.fragments.size == 4 } }
    }

    /**
     * Drains every start recorded since the last drain, so a call whose result is ignored clears
     * earlier starts before the next action.
     */
    private fun started(from: android.app.Activity) = generateSequence { shadowOf(from).nextStartedActivity }.map { it.component?.className }.toList()

    private fun InsightsFragment.tab(i: Int) = requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(i)!!.select()
    private inline fun <reified T : Fragment> Fragment.child(): T = childFragmentManager.fragments.filterIsInstance<T>().single()
    /**
     * Null when the pager's adapter isn't a FragmentStatePagerAdapter; otherwise the adapter's
     * fragment for the current position.
     */
    private fun Fragment.page(): Fragment? = requireView().findViewById<ViewPager>(R.id.viewPager)!!.let { (it.adapter as? FragmentStatePagerAdapter)?.getItem(it.currentItem) }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The card of the shown page that holds the view [marker], once the page's list has laid it out. */
    private fun Fragment.card(marker: Int, list: RecyclerView? = page()?.view?.findViewById(R.id.recyclerView)): View? {
        // A null list, meaning no page or no page view yet, returns null, which keeps await
        // waiting.
        val rv = TestApp.laidOut(list ?: return null)
        // Only children the list has laid out are searched, so a card outside the laid-out range
        // is not found.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<View>(marker) != null }
    }

    private fun <T> await(what: String, get: () -> T?): T {
        // r holds the value from the check that ended the wait, so callers receive the very object
        // that passed.
        var r: T? = null
        TestApp.waitUntil(what) { r = get(); r != null }
        return r!!
    }

    private fun series(entity: String, unit: String, res: String, from: LocalDateTime, to: LocalDateTime, div: Double = 1.0) =
        Backend.store.series(entity, unit, res, from, to).map { (it ?: 0.0) / div }

    /** Each entry sits at its bucket's index (plus a bar offset below 1) and holds that bucket's value. */
    private fun matches(entries: List<Entry>, expected: List<Double>) = entries.isNotEmpty() && entries.all {
        // A bar at x = 3.3 floors to bucket 3; an entry beyond the expected list fails the whole
        // match.
        val e = expected.getOrNull(floor(it.x).toInt()) ?: return@all false
        // The tolerance is 0.1% of the expected value plus 0.005: for e = 10.0, any y from 9.985
        // to 10.015 passes.
        abs(e - it.y) <= 0.001 * abs(e) + 0.005
    }

    /**
     * Empty when the chart has no combined data, no bar data or no data set at that index.
     */
    private fun bars(chart: CombinedChart?, set: Int) = (chart?.data as? CombinedData)?.barData?.dataSets?.getOrNull(set)?.entries.orEmpty()

    /**
     * The day's title, built from local midnight, in the form passed to onTabMoved and
     * newInsightsFragmentIntent.
     */
    private fun title(day: LocalDateTime) = EliqDateTimeFormatter.getFormattedDayMonthYear(Date.from(day.atZone(ZoneId.systemDefault()).toInstant()))

    /**
     * Sets house_type to detached on location 501's home profile in the store; !! and first()
     * throw if the seed lacks either.
     */
    private fun setHouseType() = Backend.store.location(501)!!["homeprofile"].asJsonObject["properties"].asJsonArray
        .map { it.asJsonObject }.first { it["key"].asString == "house_type" }.addProperty("value", "detached")

    @Test
    fun insightsTabsComeFromTheConfigDefaultToMonthAndScrollToADay() {
        val f = insights()
        val tl = f.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Day", "Month", "Year", "13 months"), (0 until tl.tabCount).map { tl.getTabAt(it)!!.text.toString() })
        // Index 1 is Month, so Month is selected when the tab opens.
        assertEquals(1, tl.selectedTabPosition)
        val day = LocalDate.now().minusDays(3).atStartOfDay()
        val daily = f.child<DailyViewPagerFragment>()
        // The daily page must have shown a header before it is moved to another day.
        TestApp.waitUntil("the days") { daily.text(R.id.tvHeaderText).isNotEmpty() }
        (f.requireActivity() as TabBarActivity).onTabMoved(MenuScreen.INSIGHTS, mapOf("day" to title(day)))
        TestApp.waitUntil("the day 3 days ago") { tl.selectedTabPosition == 0 && daily.text(R.id.tvHeaderText) == EliqDateTimeFormatter.getFormattedDayMonthYear(day) }
    }

    @Test
    fun insightsOpenedFromANotificationShowTheGivenDay() {
        insights()
        val day = LocalDate.now().minusDays(2).atStartOfDay()
        // A second activity is launched with the period and day as a notification would carry
        // them; insights() above has already signed in and started the app.
        val act = TestApp.launch(FragmentActivity::class.java, FragmentActivity.newInsightsFragmentIntent(TestApp.app, InsightsPeriod.DAY, title(day)))
        val f = await("insights") { act.supportFragmentManager.fragments.filterIsInstance<InsightsFragment>().firstOrNull()?.takeIf { it.childFragmentManager.fragments.size == 4 } }
        val tl = f.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        TestApp.waitUntil("the notified day") { tl.selectedTabPosition == 0 && f.child<DailyViewPagerFragment>().text(R.id.tvHeaderText) == EliqDateTimeFormatter.getFormattedDayMonthYear(day) }
    }

    @Test
    fun dailyViewChartsADayAndTogglesCost() {
        val f = insights()
        f.tab(0)
        val daily = f.child<DailyViewPagerFragment>()
        val today = LocalDate.now().atStartOfDay()
        TestApp.waitUntil("today") { daily.text(R.id.tvHeaderText) == EliqDateTimeFormatter.getFormattedDayMonthYear(today) }
        // On today the right arrow is hidden, since no later day can be shown.
        assertEquals(View.GONE, daily.requireView().findViewById<View>(R.id.ivRightArrow)!!.visibility)
        daily.requireView().findViewById<View>(R.id.ivLeftArrow)!!.performClick()
        val day = today.minusDays(1)
        // Yesterday's hourly values, midnight to midnight, divided by 1000 to match the chart's
        // scale; set 0 is consumption, set 1 production.
        val energy = series("consumption", "energy", "hour", day, today, 1000.0)
        val production = series("production", "energy", "hour", day, today, 1000.0)
        // The wait ends only when set 0 holds yesterday's values, so a chart still showing today
        // doesn't pass.
        val chart = await("yesterday's chart") {
            (daily.card(R.id.lineChart)?.findViewById<LineChart>(R.id.lineChart))?.takeIf { it.data != null && matches(it.data.dataSets[0].entries, energy) }
        }
        assertEquals(EliqDateTimeFormatter.getFormattedDayMonthYear(day), daily.text(R.id.tvHeaderText))
        assertTrue("production ${chart.data.dataSets[1].entries.map { it.y }} vs $production", matches(chart.data.dataSets[1].entries, production))
        assertEquals(Utilities.getFormattedValue(energy.sum(), ConsumptionUnit.ENERGY, res), daily.text(R.id.valueConsumption))
        daily.requireView().findViewById<View>(R.id.btnCost)!!.performClick()
        // Cost values are compared unscaled, as div stays 1.0.
        val cost = series("import", "cost", "hour", day, today)
        await("the cost chart") { daily.card(R.id.lineChart)?.findViewById<LineChart>(R.id.lineChart)?.data?.takeIf { matches(it.dataSets[0].entries, cost) } }
    }

    @Test
    fun dailyConsentOverlayAcceptsAndThanks() {
        TestApp.signIn()
        @Suppress("UNCHECKED_CAST")
        (MutableFeatures.create(TestApp.app).useConsentFlag as MutableFeature<Boolean>).value = false
        val f = insights()
        f.tab(0)
        val v = f.child<DailyViewPagerFragment>().requireView()
        TestApp.waitUntil("the consent overlay") { v.findViewById<View>(R.id.consentOverlay)!!.visibility == View.VISIBLE }
        // The overlay offers no way to decline.
        assertEquals(View.GONE, v.findViewById<View>(R.id.buttonNo)!!.visibility)
        v.findViewById<View>(R.id.buttonLink)!!.performClick()
        val started = started(f.requireActivity())
        assertTrue(started.toString(), ConsentLearnMoreActivity::class.java.name in started)
        v.findViewById<View>(R.id.buttonYes)!!.performClick()
        TestApp.waitUntil("the thank-you dialog") { tr.high_resolution_insights_data.title_dialog_confirmed in TestApp.dialogTexts() }
        // The consents stored under 1001 must mention consent_high_res_data and true; the check
        // matches text, not structure.
        assertTrue(Backend.store.db["consents"].toString(), Backend.store.db["consents"].asJsonObject["1001"].toString().let { "consent_high_res_data" in it && "true" in it })
        TestApp.waitUntil("the data screen") { v.findViewById<View>(R.id.consentOverlay)!!.visibility != View.VISIBLE }
    }

    @Test
    fun monthAndYearViewsChartTheStandInSeries() {
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        // The month chart's daily values sit in bar set 1.
        val cost = series("import", "cost", "day", monthStart, monthStart.plusMonths(1))
        await("this month's chart") { month.card(R.id.barChart)?.findViewById<CombinedChart>(R.id.barChart)?.takeIf { matches(bars(it, 1), cost) } }
        month.requireView().findViewById<View>(R.id.ivLeftArrow)!!.performClick()
        val prev = monthStart.minusMonths(1)
        // One click on the left arrow moves the header to the previous month's name.
        assertEquals(EliqDateTimeFormatter.getMonthYearName(Date.from(prev.atZone(ZoneId.systemDefault()).toInstant())), month.text(R.id.tvHeaderText))
        month.requireView().findViewById<View>(R.id.btnEnergy)!!.performClick()
        val energy = series("consumption", "energy", "day", prev, monthStart, 1000.0)
        await("last month's energy chart") { month.card(R.id.barChart)?.findViewById<CombinedChart>(R.id.barChart)?.takeIf { matches(bars(it, 1), energy) } }

        f.tab(2)
        val year = f.child<YearlyViewPagerFragment>()
        val yearStart = monthStart.withMonth(1)
        // The year chart holds one bucket per month, January to December of this year.
        val yearCost = series("import", "cost", "month", yearStart, yearStart.plusYears(1))
        await("this year's chart") { year.card(R.id.barChart)?.findViewById<CombinedChart>(R.id.barChart)?.takeIf { matches(bars(it, 1), yearCost) } }
        // The comparison shows last year in its tvPreviousMonth row and this year in its tvPreviousYear row.
        val lastYear = Backend.store.total("consumption", "cost", yearStart.minusYears(1), yearStart)
        // The card is found by tvPreviousYearValue and used once its previous-month row has text.
        val compared = await("the year comparison") { year.card(R.id.tvPreviousYearValue)?.takeIf { it.text(R.id.tvPreviousMonthValue).isNotEmpty() } }
        assertEquals(Utilities.getFormattedValue(lastYear, ConsumptionUnit.COST, res), compared.text(R.id.tvPreviousMonthValue))
        assertTrue(compared.findViewById<View>(R.id.tvPreviousYearValue).isShown && compared.text(R.id.tvPreviousYearTitle).startsWith("${yearStart.year}"))
    }

    @Test
    fun breakdownAsksForTheHouseType() {
        val f = insights()
        // The breakdown card, marked by ivStud, shows an error text while the profile has no house
        // type.
        val card = await("the breakdown error") { f.child<MonthlyViewPagerFragment>().card(R.id.ivStud)?.takeIf { it.text(R.id.tvNoData).isNotEmpty() } }
        assertEquals(tr.insights_breakdown.house_type_required, card.text(R.id.tvNoData))
        // Clears earlier starts, so only the one caused by the click below is compared.
        started(f.requireActivity())
        card.findViewById<View>(R.id.btnAddProfile)!!.performClick()
        assertEquals(listOf(HomeProfileActivity::class.java.name), started(f.requireActivity()))
    }

    @Test
    fun breakdownShowsCategoriesForPastMonthsOnly() {
        // The house type is set before the tab opens, so the first fetch already sees it.
        setHouseType()
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        val ongoing = await("the ongoing month") { month.card(R.id.ivStud)?.takeIf { it.text(R.id.tvNoData).isNotEmpty() } }
        assertEquals(tr.insights_breakdown.not_supported_for_ongoing_month, ongoing.text(R.id.tvNoData))
        month.requireView().findViewById<View>(R.id.ivLeftArrow)!!.performClick()
        // Only a past month lists categories; nine rows are expected for last month.
        val rows = await("last month's categories") { month.card(R.id.ivStud)?.findViewById<android.view.ViewGroup>(R.id.llData)?.takeIf { it.childCount == 9 } }
        // Each row shows its share of the total: the seed's shares.
        assertEquals(listOf("35%", "15%", "10%", "9%", "8%", "7%", "6%", "6%", "4%"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.tvPercent) })
    }

    @Test
    fun similarHomesNeedAProfileAndAreHiddenForCost() {
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        await("the cards") { month.card(R.id.ivStud) }
        // While cost is shown, no similar-homes card (marked by tvHeading) exists.
        assertEquals(null, month.card(R.id.tvHeading))
        month.requireView().findViewById<View>(R.id.btnEnergy)!!.performClick()
        val card = await("the similar homes card") { month.card(R.id.tvHeading)?.takeIf { it.text(R.id.tvDescription).isNotEmpty() } }
        assertEquals(tr.insights_comparison_similar_homes.sh_home_profile_insufficent, card.text(R.id.tvDescription))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.btnAddProfile)!!.visibility)
    }

    @Test
    fun priceGridAndComparisonCardsShowTheStandInsValues() {
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        // Last month's total cost, shown in the comparison card's previous-month row.
        val previous = Backend.store.total("consumption", "cost", monthStart.minusMonths(1), monthStart)
        val comparison = await("the comparison card") { month.card(R.id.tvPreviousMonthValue)?.takeIf { it.text(R.id.tvPreviousMonthValue).isNotEmpty() } }
        assertEquals(Utilities.getFormattedValue(previous, ConsumptionUnit.COST, res), comparison.text(R.id.tvPreviousMonthValue))
        // Costs carry the currency that Home shows.
        assertTrue(comparison.text(R.id.tvPreviousMonthValue).endsWith(java.text.NumberFormat.getCurrencyInstance().currency!!.symbol))

        f.tab(0)
        val daily = f.child<DailyViewPagerFragment>()
        // Yesterday, a whole day at any time of day.
        val today = LocalDate.now().atStartOfDay()
        TestApp.waitUntil("today") { daily.text(R.id.tvHeaderText) == EliqDateTimeFormatter.getFormattedDayMonthYear(today) }
        daily.requireView().findViewById<View>(R.id.ivLeftArrow)!!.performClick()
        val day = today.minusDays(1)
        val prices = series("price", "price", "hour", day, today)
        // The average of the hourly prices, formatted to two decimals, must match the card's
        // average exactly.
        val price = await("the price card") { daily.card(R.id.tvAvgPrice)?.takeIf { it.text(R.id.tvAvgPrice) == Utilities.getFormattedValue(prices.average(), 2) } }
        // Only the start is checked, so the lowest-price text may carry more after the value.
        assertTrue(price.text(R.id.tvLowestPrice), price.text(R.id.tvLowestPrice).startsWith(Utilities.getFormattedValue(prices.min(), 2)))
        val imported = Utilities.getFormattedValue(series("import", "energy", "hour", day, today, 1000.0).sum(), ConsumptionUnit.ENERGY, res)
        val exported = Utilities.getFormattedValue(series("export", "energy", "hour", day, today, 1000.0).sum(), ConsumptionUnit.ENERGY, res)
        // Imported and exported energy are both summed over yesterday's hours and scaled by 1000.
        val grid = await("the grid card") { daily.card(R.id.tvFromGridValue)?.takeIf { it.text(R.id.tvFromGridValue) == imported && it.text(R.id.tvToGridValue) == exported } }
        assertEquals("Sold to the grid", grid.text(R.id.tvToGridTitle))
        grid.findViewById<View>(R.id.imgInfo)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun thirteenMonthsChartEachMonthUnderItsLabel() {
        val f = insights()
        f.tab(3)
        val plus = f.child<MonthPlusConsumptionFragment>()
        val list = plus.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val from = monthStart.minusMonths(12)
        val cost = series("consumption", "cost", "month", from, monthStart.plusMonths(1))
        // The 13-month chart keeps its values in bar set 0, not set 1 as on the month and year
        // pages.
        await("the 13 months' cost chart") { plus.card(R.id.barChart, list)?.findViewById<CombinedChart>(R.id.barChart)?.takeIf { matches(bars(it, 0), cost) } }
        // The title spans the years of the first and the current month, so it names two years even
        // when both fall in the same one.
        assertEquals("${from.year} - ${monthStart.year}", plus.text(R.id.tvTitle))
        plus.requireView().findViewById<View>(R.id.btnEnergy)!!.performClick()
        val energy = series("consumption", "energy", "month", from, monthStart.plusMonths(1), 1000.0)
        await("the 13 months' energy chart") { plus.card(R.id.barChart, list)?.findViewById<CombinedChart>(R.id.barChart)?.takeIf { matches(bars(it, 0), energy) } }
        // A new answer for the months rebuilds the list, which keeps the energy the toggle shows.
        TestApp.settled()
        // The refetch runs on its own thread inside runBlocking, away from the main looper the
        // test waits on.
        val refetch = thread { runBlocking { RepositoryFactory.getLocationRepository(TestApp.app).fetchLocationEntity(ConsumptionUnit.COST, Resolution.MONTH, EntityType.CONSUMPTION) } }
        TestApp.waitUntil("the refetch") { !refetch.isAlive }
        // After the rebuilt list, the bars must still show energy, not the cost that was
        // refetched.
        assertTrue(matches(bars(plus.card(R.id.barChart, list)?.findViewById(R.id.barChart), 0), energy))
    }

    @Test
    fun overlayChipsAreKeptTrackedAndDrawTheirLines() {
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        fun chart() = month.card(R.id.barChart)?.findViewById<CombinedChart>(R.id.barChart)
        // The chip is found by a tag equal to the SelectableGraph name.
        fun priceChip() = month.card(R.id.barChart)!!.findViewById<ChipGroup>(R.id.chart_filter_buttons).findViewWithTag<View>(SelectableGraph.ELECTRICITY_PRICE.name)
        await("the chart") { chart()?.data }
        priceChip().performClick()
        val prices = series("price", "price", "day", monthStart, monthStart.plusMonths(1))
        await("the price line") { chart()?.takeIf { matches((it.data as CombinedData).lineData.dataSets[0].entries, prices) } }
        val prefs = RepositoryFactory.getPreferenceManager(TestApp.app)
        // filter_graph stores the chosen overlay's name and is cleared to an empty string when the
        // chip is turned off.
        assertEquals("ELECTRICITY_PRICE", prefs.getValueString("filter_graph", ""))
        assertTrue(TestApp.tracked.toString(), TestApp.tracked.any { it.startsWith("electricity_price_button_clicked") && "enabled=true" in it })
        priceChip().performClick()
        // With the chip off, every line data set is empty.
        await("no line") { chart()?.takeIf { (it.data as CombinedData).lineData.dataSets.all { s -> s.entryCount == 0 } } }
        assertEquals("", prefs.getValueString("filter_graph", ""))
        // Temperatures are fetched window by window back to the first data; this month's stay. The windows start at the
        // time of day of the fetch, so each day's value runs from then to the same time the next day (today's to midnight).
        await("the temperature chip") { month.card(R.id.barChart)?.findViewById<ChipGroup>(R.id.chart_filter_buttons)?.findViewWithTag<View>(SelectableGraph.TEMPERATURE.name) }.performClick()
        val locations = RepositoryFactory.getLocationRepository(TestApp.app)
        await("this month's temperature line") { chart()?.takeIf { c ->
            val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(locations.getLastFetchTimeStamp(EntityType.TEMPERATURE)), ZoneId.systemDefault())
            val temperatures = series("temperature", "temperature", "day", monthStart.with(at.toLocalTime()), at.toLocalDate().plusDays(1).atStartOfDay())
            (c.data as CombinedData).lineData.dataSets.any { it.entryCount == temperatures.size && matches(it.entries, temperatures) }
        } }
        assertEquals("TEMPERATURE", prefs.getValueString("filter_graph", ""))
    }

    @Test
    fun similarHomesCompareTheShownMonth() {
        setHouseType()
        val f = insights()
        val month = f.child<MonthlyViewPagerFragment>()
        await("the cards") { month.card(R.id.ivStud) }
        month.requireView().findViewById<View>(R.id.btnEnergy)!!.performClick()
        // The similar-homes answers are fetched window by window back to the first data; this month's stays. In the first
        // hour of a month nothing of it is known yet, and the month before is shown.
        val shown = Backend.store.now.minusHours(1).toLocalDate().withDayOfMonth(1).atStartOfDay()
        if (shown != monthStart) month.requireView().findViewById<View>(R.id.ivLeftArrow)!!.performClick()
        // The card compares the summed energy of the shown month, scaled by 1000.
        val energy = series("consumption", "energy", "day", shown, shown.plusMonths(1), 1000.0).sum()
        val card = await("the comparison") { month.card(R.id.tvHeading)?.takeIf { it.findViewById<View>(R.id.tvYourHomeValue).isShown } }
        assertEquals(Utilities.getFormattedValue(energy, ConsumptionUnit.ENERGY, res), card.text(R.id.tvYourHomeValue))
        // Only the unit is checked for similar homes, since their value comes from the backend's
        // comparison and not from the series.
        assertTrue(card.text(R.id.tvSimilarHomeValue).endsWith(res.getString(R.string.energyUnit)))
    }
}
