/*
 * Runs the budget screens and the solar screens end to end, starting from the signed-in tab
 * screen. Create, view, edit and delete are all reached from the Home budget card. budget() reads
 * the saved record of location 501 back from the stub store, so each save is checked where the app
 * wrote it, and the Home card is then polled until it shows the new figure. openEdit() chains
 * card, period pager and the current page's edit button; TestApp.next picks up each screen the
 * previous one started. The last two tests reach the solar system details through Settings and
 * check the Solar tab's figures against store totals.
 */
package io.jalvolia.core.main_menu.budget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.budget.ui.BudgetViewPagerActivity
import io.jalvolia.core.main_menu.budget.ui.CreateBudgetActivity
import io.jalvolia.core.main_menu.budget.ui.EditBudgetActivity
import io.jalvolia.core.main_menu.budget.ui.ViewBudgetFragment
import io.jalvolia.core.main_menu.ui.pv.PVFragment
import io.jalvolia.core.main_menu.ui.settings.pv_system.PVSystemActivity
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import java.time.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BudgetSolarJobsTest {
    /**
     * Set by mainScreen(); budgetCard() and openEdit() read from it, so mainScreen() must run
     * first.
     */
    private lateinit var tabs: TabBarActivity

    @Before fun setUp() = TestApp.start()
    @After fun tearDown() = TestApp.stop()

    /**
     * First budget with the given resolution; throws if none exists. Disabled budgets stay in the
     * store, so reads after a delete still find them.
     */
    private fun budget(resolution: String) = Backend.store.location(501)!!["budgets"].asJsonArray.map { it.asJsonObject }.first { it["resolution"].asString == resolution }

    /** Signs in and starts the app from its launcher to the main screen. */
    private fun mainScreen(): TabBarActivity {
        TestApp.signIn()
        tabs = TestApp.fromLauncher()
        return tabs
    }

    /** The home budget card once the budgets have loaded (the seed has a monthly budget); the solar card has an llMonth too. */
    private fun budgetCard(): View {
        val list = tabs.findViewById<RecyclerView>(R.id.rvHome)
        var card: View? = null
        TestApp.waitUntil("the budget card") {
            TestApp.laidOut(list)
            // The solar card also has a shown llMonth, so the progress bar is what singles out the
            // budget card; a missing llMonth counts as no match.
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.llMonth)?.isShown == true && it.findViewById<View>(R.id.pbMonthBudget) != null }
            card != null
        }
        return card!!
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** J40: create a weekly budget from the home card; the month is taken already, the button needs both inputs. */
    @Test
    fun j40CreateBudget() {
        mainScreen()
        budgetCard().findViewById<View>(R.id.btnCreateBudget).performClick()
        val create = TestApp.next(tabs, CreateBudgetActivity::class.java)
        val button = create.findViewById<View>(R.id.btnCreateBudget)
        // The month choice is disabled because a monthly budget already exists.
        assertFalse(create.findViewById<View>(R.id.rbMonth).isEnabled)
        assertFalse(button.isEnabled)
        create.findViewById<View>(R.id.rbWeek).performClick()
        TestApp.idle()
        // Looked up from the window's decor view rather than through the activity's findViewById.
        assertTrue(text(create.window.decorView, R.id.tvAverage).startsWith("Weekly average: "))
        // Choosing the week alone leaves the button disabled until an amount is typed.
        assertFalse(button.isEnabled)
        create.findViewById<TextView>(R.id.etAmount).text = "300"
        TestApp.idle()
        assertTrue(button.isEnabled)
        assertEquals("Create budget", (button as TextView).text.toString())
        button.performClick()
        // The screen finishing is the sign that the save call returned.
        TestApp.waitUntil("the budget to be saved") { create.isFinishing }
        assertTrue(budget("week")["enabled"].asBoolean)
        // The weekly record is enabled in the store with the typed limit.
        assertEquals(300.0, budget("week")["limit"].asDouble, 0.0)
        // The weekly amount line ends with the new limit at 0 decimals.
        TestApp.waitUntil("the home card") { text(budgetCard(), R.id.tvWeekAmount).endsWith(Utilities.getCurrencyFormattedValue(300.0, 0)) }
    }

    /** J40: cancel closes the screen without saving. */
    @Test
    fun j40CancelCreateBudget() {
        mainScreen()
        budgetCard().findViewById<View>(R.id.btnCreateBudget).performClick()
        val create = TestApp.next(tabs, CreateBudgetActivity::class.java)
        create.findViewById<View>(R.id.tvCancel).performClick()
        // Cancel finishes at once, with no idle needed and no save.
        assertTrue(create.isFinishing)
        assertFalse(budget("week")["enabled"].asBoolean)
    }

    /** J41: the monthly budget's periods, paged with arrows; chart, forecast and description; edit opens J42. */
    @Test
    fun j41ViewBudget() {
        mainScreen()
        budgetCard().findViewById<View>(R.id.llMonth).performClick()
        val view = TestApp.next(tabs, BudgetViewPagerActivity::class.java)
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        // More than one period is needed so the left arrow has a page to go back to.
        TestApp.waitUntil("the periods") { (pager.adapter?.count ?: 0) > 1 }
        val last = pager.adapter!!.count - 1
        // The pager opens on the last page, the current month, whose name the header shows.
        assertEquals(last, pager.currentItem)
        assertEquals(EliqDateTimeFormatter.getMonthYearName(Date()), text(view.window.decorView, R.id.tvHeaderText))
        // There is no later period, so the right arrow is hidden.
        assertFalse(view.findViewById<View>(R.id.ivRightArrow).isShown)
        // instantiateItem returns the page's fragment so its view can be inspected directly.
        val page = (pager.adapter!!.instantiateItem(pager, last) as ViewBudgetFragment).requireView()
        val chart = page.findViewById<LineChart>(R.id.lineChart)
        assertTrue(chart.isShown)
        // The line chart carries three data sets.
        assertEquals(3, chart.data.dataSetCount)
        assertTrue(text(page, R.id.tvDescription).contains("monthly budget"))
        assertEquals("Edit budget", text(page, R.id.btnEdit))
        view.findViewById<View>(R.id.ivLeftArrow).performClick()
        TestApp.idle()
        // Each left-arrow tap moves back exactly one period, and the header no longer shows the
        // current month.
        assertEquals(last - 1, pager.currentItem)
        assertTrue(view.findViewById<View>(R.id.ivRightArrow).isShown)
        assertFalse(text(view.window.decorView, R.id.tvHeaderText) == EliqDateTimeFormatter.getMonthYearName(Date()))
        // Returns to the current period before editing, so the edit opens on the current month's
        // budget.
        pager.currentItem = last
        TestApp.idle()
        page.findViewById<View>(R.id.btnEdit).performClick()
        TestApp.next(view, EditBudgetActivity::class.java)
    }

    private fun openEdit(): EditBudgetActivity {
        budgetCard().findViewById<View>(R.id.llMonth).performClick()
        val view = TestApp.next(tabs, BudgetViewPagerActivity::class.java)
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        // One period is enough here, since only the current page's edit button is used.
        TestApp.waitUntil("the periods") { (pager.adapter?.count ?: 0) > 0 }
        (pager.adapter!!.instantiateItem(pager, pager.currentItem) as ViewBudgetFragment).requireView().findViewById<View>(R.id.btnEdit).performClick()
        return TestApp.next(view, EditBudgetActivity::class.java)
    }

    /** J42: an empty amount is refused; save puts the new limit and the home card follows. */
    @Test
    fun j42EditBudget() {
        mainScreen()
        val edit = openEdit()
        val amount = edit.findViewById<TextView>(R.id.etAmount)
        // The form starts with the seeded monthly limit.
        assertEquals("1500", amount.text.toString())
        assertEquals("Save budget", text(edit.window.decorView, R.id.btnSaveBudget))
        amount.text = ""
        edit.findViewById<View>(R.id.btnSaveBudget).performClick()
        // An empty amount shows a field error and keeps the screen open.
        assertEquals("This field cannot be empty.", edit.findViewById<TextInputLayout>(R.id.amountLayout).error)
        amount.text = "1800"
        edit.findViewById<View>(R.id.btnSaveBudget).performClick()
        TestApp.waitUntil("the budget to be saved") { edit.isFinishing }
        // The monthly record now holds the new limit.
        assertEquals(1800.0, budget("month")["limit"].asDouble, 0.0)
        TestApp.waitUntil("the home card") { text(budgetCard(), R.id.tvMonthAmount).endsWith(Utilities.getCurrencyFormattedValue(1800.0, 0)) }
    }

    /** J42: delete asks first, then puts the budget disabled; the home card offers to create one. */
    @Test
    fun j42DeleteBudget() {
        mainScreen()
        // Kept from before the edit and checked again after a fresh layout once the delete is
        // done.
        val card = budgetCard()
        val edit = openEdit()
        edit.findViewById<View>(R.id.btnDeleteBudget).performClick()
        // The confirmation is the most recent dialog shown.
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(TestApp.texts(confirm.window!!.decorView).contains("Do you want to delete this budget?"))
        confirm.window!!.decorView.findViewById<View>(R.id.positiveButton).performClick()
        TestApp.waitUntil("the budget to be deleted") { edit.isFinishing }
        // Delete disables the record instead of removing it.
        assertFalse(budget("month")["enabled"].asBoolean)
        TestApp.waitUntil("the home card") { TestApp.laidOut(tabs.findViewById<RecyclerView>(R.id.rvHome)); card.findViewById<View>(R.id.llNoData).isShown }
    }

    /** J44: Settings' solar system row shows the first system's reference, installation date and size. */
    @Test
    fun j44SolarSystemDetails() {
        mainScreen().findViewById<View>(MenuScreen.ACCOUNT.menuItemId).performClick()
        TestApp.idle()
        // The Settings fragment is found by its simple class name.
        val list = tabs.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SettingsFragment" }.requireView().findViewById<RecyclerView>(R.id.list)
        TestApp.laidOut(list)
        // The row whose texts include the solar system label.
        var row: View = (0 until list.childCount).map { list.getChildAt(it) }.first { TestApp.texts(it).contains("Solar system") }
        row.performClick()
        val details = TestApp.next(tabs, PVSystemActivity::class.java)
        // Label and value texts in order: reference, installation date, size.
        val shown = TestApp.texts(details.findViewById(R.id.llData))
        // The date uses the app's short format and the size has 2 decimals plus the unit.
        assertEquals(listOf("System ID", "PV-0071", "Installation date", EliqDateTimeFormatter.getShortDate("2023-03-15T00:00:00"),
            "Size (kWp)", Utilities.getFormattedValue(6.4, 2) + " kWp"), shown)
    }

    /**
     * J43: the Solar tab on the first start after sign-in: yesterday's production, the month's
     * savings, the temperature; its history button opens Insights.
     */
    @Test
    fun j43SolarTab() {
        mainScreen()
        // Setting the selected item switches to the Solar tab the same way a tap would.
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_pv
        val pv = tabs.supportFragmentManager.fragments.filterIsInstance<PVFragment>().single().requireView()
        val list = pv.findViewById<RecyclerView>(R.id.recyclerView)
        val today = LocalDate.now().atStartOfDay()
        // Yesterday's hourly production with missing hours counted as 0, in kWh; 24 hours of 500
        // Wh give 12.
        val yesterday = Utilities.getEnergyFormattedValue(Backend.store.series("production", "energy", "hour", today.minusDays(1), today).sumOf { (it ?: 0.0) / 1000 }, TestApp.app.resources)
        val monthStart = today.withDayOfMonth(1)
        // Month savings are self-use cost plus export cost from the first of the month to the end
        // of today, at 0 decimals.
        val month = Utilities.getCurrencyFormattedValue(Backend.store.total("selfuse", "cost", monthStart, today.plusDays(1)) + Backend.store.total("export", "cost", monthStart, today.plusDays(1)), 0)
        TestApp.waitUntil("both cards and the temperature") {
            TestApp.laidOut(list)
            // Waits for both figures and a temperature ending in the app's unit string.
            TestApp.texts(list).let { yesterday in it && month in it } && text(pv, R.id.txtValue).endsWith(TestApp.app.getString(R.string.temperatureUnit))
        }
        // Passes the list's texts as the failure message.
        assertTrue(TestApp.texts(list).toString(), TestApp.texts(list).containsAll(listOf("Your solar savings", "This month", "This year", "Since installation")))
        list.findViewById<View>(R.id.btnInsights).performClick()
        // The history button moves the tab screen to Insights.
        assertEquals(R.id.navigation_insights, tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
