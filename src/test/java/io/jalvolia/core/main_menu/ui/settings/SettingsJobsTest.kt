/*
 * Robolectric tests that sign in against the stub backend, open the Account tab of TabBarActivity
 * and drive each settings screen. They check both what the views show and what Backend.store
 * received or now holds. Each test starts TestApp in setUp and stops it in tearDown. account()
 * waits for the first fetch, switches to the Account tab and returns the laid-out settings list.
 * open() then clicks one row of that list and picks up the activity it started. The tests share
 * the lateinit tabs field, and every helper that reads it needs account(), freshLogin() or an
 * explicit launch to have run first.
 */
package io.jalvolia.core.main_menu.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.model.SettingsType.*
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.message
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.debug_settings.DebugSettingsActivity
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileConfirmationActivity
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileWizardActivity
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui.ClaimRequestActivity
import io.jalvolia.core.main_menu.ui.settings.billing_detail.BillingDetailActivity
import io.jalvolia.core.main_menu.ui.settings.consent.ConsentSettingsActivity
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactFormActivity
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactUsActivity
import io.jalvolia.core.main_menu.ui.settings.customer_info.CustomerInfoActivity
import io.jalvolia.core.main_menu.ui.settings.emergency_phone.EmergencyPhoneActivity
import io.jalvolia.core.main_menu.ui.settings.home_details.HomeDetailsActivity
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileDialogActivity
import io.jalvolia.core.main_menu.ui.settings.notifications.NotificationSettingsActivity
import io.jalvolia.core.main_menu.ui.settings.personal_details.PersonalDetailActivity
import io.jalvolia.core.main_menu.ui.settings.pv_system.PVSystemActivity
import io.jalvolia.core.main_menu.ui.settings.tariff.SettingsTariffActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.WebViewActivity
import io.jalvolia.core.user.ui.MarketingPrefsActivity
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.utilities.extensions.getOrKey
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.features.model.BillSettingsApiType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
// Native graphics: the legacy shapes of the Material buttons take minutes to lay out on a busy machine.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    /**
     * Each tracked entry is cut at its first colon, so the tests compare only the event name. An
     * entry with no colon stays whole, because substringBefore returns the whole string when the
     * delimiter is missing.
     */
    private val tracked get() = TestApp.tracked.map { it.substringBefore(":") }

    /**
     * Every getter below reads TestApp.app, so nothing in the class may touch the app before this
     * start has run.
     */
    @Before fun setUp() { TestApp.start() }
    @After fun tearDown() { TestApp.stop() }

    /**
     * Set by account(), freshLogin() or the error-dialog test. settingsFragment, open and the
     * wizard helpers read it, and they throw UninitializedPropertyAccessException if none of those
     * has run in the current test.
     */
    private lateinit var tabs: TabBarActivity
    /**
     * These are getters rather than plain vals. JUnit constructs the class before setUp, so a
     * plain val would be read before TestApp has started.
     */
    private val app get() = TestApp.app
    private val db get() = EliqDatabase.getInstance(app)
    private val prefs get() = RepositoryFactory.getPreferenceManager(app)
    private val translation get() = RepositoryFactory.getTranslationRepository(app).getTranslation()

    /**
     * Returns a snapshot of the direct children in index order. For a RecyclerView this means only
     * the rows that are currently attached.
     */
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
    /**
     * Keeps only SettingsValueView children and reads the tvValue text of each one. Other kinds of
     * child are skipped, so values() and headers() line up position by position.
     */
    private fun ViewGroup.values() = children().filterIsInstance<SettingsValueView>().map { it.findViewById<TextView>(R.id.tvValue).text.toString() }
    private fun ViewGroup.headers() = children().filterIsInstance<SettingsValueView>().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }
    /**
     * Takes the first location's homeprofile object from the stub backend, flattens the question
     * arrays of all its groups, and returns the "value" of the first question whose key matches.
     * The result can be JsonNull, as the wizard test checks, and first throws if no question has
     * that key.
     */
    private fun profileValue(key: String) = Backend.store.arr("locations")[0].asJsonObject["homeprofile"].asJsonObject.entrySet()
        .flatMap { it.value.asJsonArray }.map { it.asJsonObject }.first { it["key"].asString == key }["value"]

    /** Signs in and opens the Account tab once the first fetch has stored the location, accounts and settings. */
    private fun account(): RecyclerView {
        TestApp.signIn()
        tabs = TestApp.launch(TabBarActivity::class.java)
        // The three readiness flags come in a fixed order: billing accounts stored, notification
        // settings loaded, and a home profile present.
        val fetched = { listOf(db.billingAccountsDAO().get().isNotEmpty(), AppData.notificationSettings != null,
            RepositoryFactory.getHomeProfileRepository(app).getHomeProfile().value != null) }
        // A timeout is rethrown together with the three flags, so the message shows which part of
        // the first fetch had not arrived.
        runCatching { TestApp.waitUntil("the first fetch") { fetched().all { it } } }
            .onFailure { throw IllegalStateException("${it.message}: accounts, notification settings, home profile = ${fetched()}") }
        // Selecting the item switches to the Account tab. The idle that follows lets the fragment
        // transaction run before settingsFragment() looks the fragment up.
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_account
        TestApp.idle()
        return TestApp.laidOut(settingsFragment().requireView().findViewById<RecyclerView>(R.id.list))
    }

    /**
     * single() throws if there is no SettingsFragment or more than one, so this only works once
     * the Account tab has been shown.
     */
    private fun settingsFragment() = tabs.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    /**
     * Matches the attached row whose tag is a SettingsItemWrapper of the given type. Rows without
     * such a tag never match, and single throws if the row is absent or appears twice.
     */
    private fun RecyclerView.row(type: SettingsType) = children().single { (it.tag as? SettingsItemWrapper)?.settingsType == type }

    /**
     * Each call runs account() again, so it signs in and waits for the first fetch before clicking
     * the row.
     */
    private fun <T : Activity> open(type: SettingsType, cls: Class<T>): T {
        account().row(type).performClick()
        return TestApp.next(tabs, cls)
    }


    @Test
    fun j45SettingsListShowsConfiguredRowsAndOpensTheirScreens() {
        val list = account()
        val fragment = settingsFragment()
        // The header's tvTitle holds the signed-in user's name.
        assertEquals("Alex Berg", fragment.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Rows without a tvName fall back to their tvTitle, so both kinds of row give a text.
        val texts = list.children().map { (it.findViewById<TextView>(R.id.tvName) ?: it.findViewById(R.id.tvTitle)).text.toString() }
        val menu = translation.settings_menu_options
        // The version row reads the translated label, then a space, then the package's
        // versionName.
        assertTrue(texts.containsAll(listOf(menu.my_account, menu.personal_details, menu.my_home, menu.logout, menu.app_version + " " + app.packageManager.getPackageInfo(app.packageName, 0).versionName)))
        val personal = list.row(PERSONAL_DETAILS).tag as SettingsItemWrapper
        // getIdentifier returns 0 when no drawable has that name, which would make this equality
        // pass trivially. The next assertion rules that case out.
        assertEquals(app.resources.getIdentifier("home_profile_people", "drawable", app.packageName), personal.resourceId)
        assertTrue(personal.resourceId != 0)

        val web = WebViewActivity::class.java
        // Maps each clickable row to the activity its click must start. FAQ, TOP_UP and
        // PRIVACY_POLICY all open WebViewActivity.
        val expected = mapOf(BILLS_AND_PAYMENTS to FragmentActivity::class.java, HOME_PROFILE to HomeProfileActivity::class.java,
            PERSONAL_DETAILS to PersonalDetailActivity::class.java, ADDRESS to HomeDetailsActivity::class.java,
            NOTIFICATIONS to NotificationSettingsActivity::class.java, HALF_HOUR_CONSENT to ConsentSettingsActivity::class.java,
            MY_TARIFF to SettingsTariffActivity::class.java, CONTACT to ContactUsActivity::class.java, CLAIM_REQUEST to ClaimRequestActivity::class.java,
            FAQ to web, TOP_UP to web, PRIVACY_POLICY to web, PV_SYSTEM to PVSystemActivity::class.java,
            EMERGENCY_PHONE_NUMBER to EmergencyPhoneActivity::class.java, BILLING_DETAILS to BillingDetailActivity::class.java,
            MARKETING_PREFERENCES to MarketingPrefsActivity::class.java, CUSTOMER_INFORMATION to CustomerInfoActivity::class.java,
            CONTACT_FORM to ContactFormActivity::class.java)
        val clickable = list.children().mapNotNull { it.tag as? SettingsItemWrapper }.map { it.settingsType }
        // LOGOUT is clickable too, but it shows a dialog instead of starting an activity, so it is
        // added here and left out of the click loop.
        assertEquals(expected.keys + LOGOUT, clickable.toSet())
        expected.forEach { (type, cls) ->
            list.row(type).performClick()
            // nextStartedActivity takes the intent off the shadow's queue, so each click is
            // checked against its own intent. A click that starts nothing gives null and fails
            // with the row type as the message.
            val started = shadowOf(tabs).nextStartedActivity
            assertEquals(type.name, cls.name, started?.component?.className)
        }
        // FAQ is clicked a second time because its first intent was already consumed by the loop.
        // This time the url extra is checked.
        list.row(FAQ).performClick()
        assertEquals(app.getString(R.string.faq_link), shadowOf(tabs).nextStartedActivity.getStringExtra("url"))

        // The header area at the top opens the debug settings.
        fragment.requireView().findViewById<View>(R.id.llTop).performClick()
        assertEquals(DebugSettingsActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
    }

    @Test
    fun j46PersonalDetailsShowTheStoredUserAndAccount() {
        val details = open(PERSONAL_DETAILS, PersonalDetailActivity::class.java)
        val rows = details.findViewById<LinearLayout>(R.id.llData)
        val t = translation.settings_personal_details
        assertEquals(listOf(t.name, t.phone_number, t.email, t.customer_number), rows.headers())
        assertEquals(listOf("Alex Berg", "912345678", "alex@example.com", "7001234"), rows.values())
    }

    @Test
    fun j47HomeAddressShowsTheStoredLocation() {
        val home = open(ADDRESS, HomeDetailsActivity::class.java)
        val rows = home.findViewById<LinearLayout>(R.id.llData)
        val t = translation.settings_location_properties
        assertEquals(listOf(t.address, t.postal_code, t.city, t.country), rows.headers())
        assertEquals(listOf("Storgata 1", "0150", "Oslo", "NO"), rows.values())
    }

    @Test
    fun j48HomeProfileEditsEachQuestionTypeThroughPatch() {
        // The debug setting that limits the list to required questions is off, so every type is listed.
        RepositoryFactory.getPreferenceManager(app, "features").save("showRequiredHomeProfile", false)
        val profile = open(HOME_PROFILE, HomeProfileActivity::class.java)
        val rv = profile.findViewById<RecyclerView>(R.id.rvHomeProfile)
        // The six rows are used below by index: 0 house_type, 1 living_area, 2 a whole-number
        // answer, 4 lighting and 5 appliances.
        TestApp.waitUntil("the profile rows") { rv.adapter?.itemCount == 6 }
        // Whole answers show whole; the appliances group has its own title.
        assertEquals(listOf("3", "Appliances"), listOf(TestApp.laidOut(rv).getChildAt(2).findViewById<TextView>(R.id.tvValue).text.toString(), rv.getChildAt(5).findViewById<TextView>(R.id.tvTitle).text.toString()))
        // similar homes starts with no result. It is expected to fill only after the first profile
        // change below.
        val similar = RepositoryFactory.getLocationRepository(app).getSimilarHomesData(ConsumptionUnit.ENERGY)
        assertNull(similar.value?.result)

        // Clicks the row at index and returns the dialog activity that the click started.
        fun question(index: Int): HomeProfileDialogActivity {
            TestApp.laidOut(rv).getChildAt(index).performClick()
            return TestApp.next(profile, HomeProfileDialogActivity::class.java)
        }
        // Clicks save, then waits both for the backend to hold the expected answer and for the
        // dialog to be finishing.
        fun HomeProfileDialogActivity.save(done: () -> Boolean) {
            findViewById<View>(R.id.btnSave).performClick()
            TestApp.waitUntil("the PATCH") { done() && isFinishing }
        }

        // single select: house_type
        question(0).apply {
            (findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(0) as RadioGroup).getChildAt(2).performClick()
            // The third option of the first radio group stores "detached". toString() keeps the
            // JSON quotes of a string value.
            save { profileValue("house_type").toString() == "\"detached\"" }
        }
        // Once the patch lands, the stored account image URL changes to the detached-house picture
        // and the similar-homes data gets a result.
        TestApp.waitUntil("the personalised image and similar homes") {
            prefs.getValueString("accountImageUrl", "")!!.endsWith("house_detached.png") && similar.value?.result != null
        }
        // The row shows the translated label "Detached house", not the stored key.
        TestApp.waitUntil("the updated row") { TestApp.laidOut(rv).getChildAt(0).findViewById<TextView>(R.id.tvValue).text == "Detached house" }

        // number: living_area (limits 10..400); a value outside them is ignored
        question(1).apply {
            val field = findViewById<EditText>(R.id.tvSeekBar)
            val bar = findViewById<SeekBar>(R.id.seekBar)
            field.setText("5000")
            // 5000 is above the upper limit of 400, so the bar stays at 120.
            assertEquals(120, bar.progress)
            field.setText("150")
            // 150 lies inside 10..400, so the bar follows the typed value.
            assertEquals(150, bar.progress)
            save { profileValue("living_area").toString() == "150" }
        }
        // a release of the bar without a move keeps the value; a drag below the minimum keeps the minimum
        question(1).apply {
            val bar = findViewById<SeekBar>(R.id.seekBar)
            // Only stop-tracking fires, with no progress change before it, so saving sends the
            // unchanged 150 again.
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
            save { profileValue("living_area").toString() == "150" }
        }
        question(1).apply {
            val bar = findViewById<SeekBar>(R.id.seekBar)
            // A user move to progress 3 is below the minimum of 10, so the stored answer becomes
            // 10.
            shadowOf(bar).onSeekBarChangeListener.run { onProgressChanged(bar, 3, true); onStopTrackingTouch(bar) }
            save { profileValue("living_area").toString() == "10" }
        }

        // multiple select: lightning_type_housing
        question(4).apply {
            (findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(1) as CompoundButton).performClick()
            // Clicking the second option adds halogen after the already selected led, which gives
            // a two-element array in that order.
            save { profileValue("lightning_type_housing").toString() == "[\"led\",\"halogen\"]" }
        }

        // multiple select with counters: appliances (fridges 1 -> cleared, read as the minimum 0 -> 2)
        question(5).apply {
            val fridges = findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(0)
            fridges.findViewById<EditText>(R.id.input).setText("")
            repeat(2) { fridges.findViewById<View>(R.id.btnInc).performClick() }
            // The counter is stored as the JSON number 2, not as a string.
            save { profileValue("fridges").toString() == "2" }
        }
    }

    /**
     * Waits for the confirmation screen, with 30 passed to TestApp.next. By then the freshLogin
     * preference has been cleared. A back press does not finish the screen, so only Get started
     * leads to the wizard.
     */
    private fun wizard(): Pair<HomeProfileWizardActivity, ViewPager> {
        val confirm = TestApp.next(tabs, HomeProfileConfirmationActivity::class.java, 30)
        assertFalse(prefs.getValueBoolean("freshLogin"))
        confirm.onBackPressed()
        assertFalse(confirm.isFinishing)
        confirm.findViewById<View>(R.id.btnGetStarted).performClick()
        val wizard = TestApp.next(confirm, HomeProfileWizardActivity::class.java)
        return wizard to wizard.findViewById(R.id.viewPager)
    }
    /**
     * Asks the FragmentStatePagerAdapter for the fragment of the current item and takes its view,
     * which must already exist or requireView throws.
     */
    private fun ViewPager.page() = (adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(currentItem).requireView()
    /** Draws frames while time passes, so the pager's scroll (and its page callbacks) runs. */
    private fun Activity.frames() = repeat(30) {
        // Each frame draws the whole window into a 1080x1920 bitmap and then advances the main
        // looper by 50 ms. Thirty frames therefore cover 1.5 s of looper time.
        window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }
    private fun freshLogin() {
        TestApp.signIn()
        // The profile is marked as a fresh login before the launch. The wizard tests then wait for
        // the confirmation screen that follows.
        RepositoryFactory.getHomeProfileRepository(app).setFreshLogin()
        tabs = TestApp.launch(TabBarActivity::class.java)
    }

    @Test
    fun j49WizardAfterFreshLoginSavesAllAnswersInOnePatch() {
        freshLogin()
        val (wizard, pager) = wizard()
        // The wizard in this setup has three pages.
        assertEquals(3, pager.adapter!!.count)
        (pager.page().findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(0) as RadioGroup).getChildAt(0).performClick()
        pager.page().findViewById<View>(R.id.btnSave).performClick()
        wizard.frames()
        // Saving the first page moves the pager to index 1, and the progress bar then reads 2.
        assertEquals(1, pager.currentItem)
        assertEquals(2, wizard.findViewById<android.widget.ProgressBar>(R.id.pbHomeProfile).progress)
        pager.page().findViewById<EditText>(R.id.tvSeekBar).setText("200")
        pager.page().findViewById<View>(R.id.btnSave).performClick()
        wizard.frames()
        // house_type is still null after two pages, because answers are held back and sent in one
        // patch after the last page.
        assertTrue(profileValue("house_type").isJsonNull)
        pager.page().findViewById<View>(R.id.btnSave).performClick()
        // Saving the last page shows the thanks dialog. Only then do both answers appear in the
        // backend.
        val thanks = TestApp.infoDialog()
        assertEquals(translation.home_profile_prompt.getOrKey("thanks_for_giving_us_details"), thanks.message())
        assertEquals("apartment", profileValue("house_type").asString)
        assertEquals(200, profileValue("living_area").asInt)
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun j49WizardSkipLeavesAndBackSavesProgress() {
        freshLogin()
        val confirm = TestApp.next(tabs, HomeProfileConfirmationActivity::class.java, 30)
        confirm.findViewById<View>(R.id.btnSkip).performClick()
        // Skip finishes the confirmation screen without starting another activity.
        assertTrue(confirm.isFinishing)
        assertNull(shadowOf(confirm).nextStartedActivity)

        // Signs in afresh within the same test, so the confirmation screen appears again.
        freshLogin()
        val (wizard, pager) = wizard()
        (pager.page().findViewById<LinearLayout>(R.id.llRadioButton).getChildAt(0) as RadioGroup).getChildAt(1).performClick()
        pager.page().findViewById<View>(R.id.btnSave).performClick()
        // A back press after one answered page stores that answer and reports the progress as
        // saved.
        wizard.onBackPressed()
        val saved = TestApp.infoDialog()
        assertEquals(translation.home_profile_prompt.getOrKey("progress_saved"), saved.message())
        assertEquals("terraced", profileValue("house_type").asString)
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun j50NotificationSettingsPutEachChangedTypeOnBack() {
        val screen = open(NOTIFICATIONS, NotificationSettingsActivity::class.java)
        val switches = screen.findViewById<LinearLayout>(R.id.llData).children().map { it.findViewById<SwitchCompat>(R.id.switchItem) }
        // The switches are tagged with their notification type keys, in list order.
        assertEquals(listOf("bill_created", "monthly_report_available", "power_outage_update", "daily_anomaly"), switches.map { it.tag })
        // The label falls back to the key when no translation exists for it.
        assertEquals(translation.settings_notifications["daily_anomaly"] ?: "daily_anomaly", switches[3].text.toString())
        switches[0].performClick()
        switches[3].performClick()
        // Nothing is sent until back is pressed. The two toggled types are then PUT, each on its
        // own.
        screen.onBackPressed()
        // Looks up a stored notification setting by its type_id.
        val settings = { id: Int -> Backend.store.arr("notificationSettings").map { it.asJsonObject }.first { it["type_id"].asInt == id } }
        // Waits until type 1 is disabled and type 4 enabled, the two types toggled above.
        TestApp.waitUntil("the PUTs") { !settings(1)["enabled"].asBoolean && settings(4)["enabled"].asBoolean }
        assertTrue(settings(1)["mute_push"].asBoolean)
        assertFalse(settings(4)["mute_email"].asBoolean)
        // Type 2 was not touched and stays enabled.
        assertTrue(settings(2)["enabled"].asBoolean)
    }

    @Test
    fun j52MyTariffShowsAgreementAndOpensContractPdf() {
        val tariff = open(MY_TARIFF, SettingsTariffActivity::class.java)
        val rows = tariff.findViewById<ViewGroup>(R.id.llData)
        TestApp.waitUntil("the agreement") { rows.values().contains("NO1") }
        assertTrue(rows.values().containsAll(listOf("Spot price", "39 NOK", "4.9 øre/kWh")))
        tariff.findViewById<View>(R.id.clDownload).performClick()
        var pdf: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the var keeps the one found
        // while polling.
        TestApp.waitUntil("the PDF viewer") { pdf = shadowOf(tariff).nextStartedActivity; pdf != null }
        assertEquals(Intent.ACTION_VIEW, pdf!!.action)
        assertEquals("application/pdf", pdf!!.type)
    }

    @Test
    fun j52MyTariffWithoutAgreementsShowsErrorAndGoesBack() {
        // BA-1 gets an empty agreements list before the screen opens, so the screen has no
        // agreement to show.
        Backend.store.db["agreements"].asJsonObject.add("BA-1", JsonArray())
        val tariff = open(MY_TARIFF, SettingsTariffActivity::class.java)
        // Confirming the error dialog finishes the tariff screen.
        TestApp.infoDialog().findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(tariff.isFinishing)
    }

    @Test
    fun j53BillingDetailsShowAccountAddressAndPaymentMethods() {
        val billing = open(BILLING_DETAILS, BillingDetailActivity::class.java)
        val payment = billing.findViewById<ViewGroup>(R.id.llPaymentMethod)
        TestApp.waitUntil("the payment methods") { payment.values().isNotEmpty() }
        // The account spinner lists accounts by number.
        assertEquals("7001234", billing.findViewById<Spinner>(R.id.spAccounts).adapter.getItem(0))
        // With one account the screen selects it and so does the spinner's first selection: its rows show once.
        assertEquals(listOf("Storgata 1", "0150", "Oslo", "Norway"), billing.findViewById<ViewGroup>(R.id.llBillingAddress).values())
        assertEquals(listOf("VISA", "4242", "12/27"), payment.values())
    }

    @Test
    fun j54CustomerInfoShowsTranslatedRowsOfTheAccount() {
        val info = open(CUSTOMER_INFORMATION, CustomerInfoActivity::class.java)
        val rows = info.findViewById<ViewGroup>(R.id.llCustomerInfo)
        TestApp.waitUntil("the customer rows") { rows.values().isNotEmpty() }
        assertEquals("7001234", info.findViewById<Spinner>(R.id.spAccounts).adapter.getItem(0))
        assertEquals(listOf("7001234", "Alex Berg", "alex@example.com", "912345678", "Storgata 1", "Oslo"), rows.values())
        // The translations are read as a map. A missing entry falls back to its key, matching what
        // the screen shows.
        val t = translation.settings_customer_info as Map<*, *>
        assertEquals(t["customer_number"] ?: "customer_number", rows.headers()[0])
    }

    @Test
    fun j55EmergencyPhoneDialsTheConfiguredNumber() {
        val screen = open(EMERGENCY_PHONE_NUMBER, EmergencyPhoneActivity::class.java)
        assertEquals(app.getString(R.string.emergency_phone_number), screen.findViewById<TextView>(R.id.tvPhone).text.toString())
        screen.findViewById<View>(R.id.llPhone).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Every "x" is removed from the configured number before it is dialled, as the next line
        // checks.
        assertEquals("tel:" + app.getString(R.string.emergency_phone_number).replace("x", ""), dial.data.toString())
        assertFalse(dial.data.toString().contains("x"))
        // A click on the phone row is tracked as an analytics event.
        assertTrue("emergency_phone_number_clicked" in tracked)
    }

    @Test
    fun j57DebugSettingsSaveFeaturesAndInvalidateTokens() {
        account()
        settingsFragment().requireView().findViewById<View>(R.id.llTop).performClick()
        val debug = TestApp.next(tabs, DebugSettingsActivity::class.java)
        // The build row shows "1.0 (1)".
        assertEquals("1.0 (1)", debug.findViewById<SettingsValueView>(R.id.build_text).findViewById<TextView>(R.id.tvValue).text.toString())
        // When no FCM token is set, the row shows an empty text.
        assertEquals(AppData.fcmToken.orEmpty(), debug.findViewById<SettingsValueView>(R.id.device_token_text).findViewById<TextView>(R.id.tvValue).text.toString())
        val rows = debug.findViewById<LinearLayout>(R.id.debug_list).children()
        // A debug row holds a switch, a spinner or neither. mapNotNull keeps only the rows that
        // have the control.
        val switches = rows.mapNotNull { it.findViewById<Switch>(R.id.feature_switch) }
        val spinners = rows.mapNotNull { it.findViewById<Spinner>(R.id.feature_spinner) }
        // There is one switch for each Boolean feature in the registry and one spinner for each
        // enum feature.
        assertEquals(MutableFeatures.create(app).featureRegistry.count { it.value is Boolean }, switches.size)
        assertEquals(MutableFeatures.create(app).featureRegistry.count { it.value is Enum<*> }, spinners.size)
        switches.single { it.text == "Force show Home profile wizard" }.performClick()
        // Picks the last BillSettingsApiType value in the first spinner.
        spinners[0].setSelection(BillSettingsApiType.values().indexOf(BillSettingsApiType.values().last()))
        TestApp.idle()

        // A fetch of the main screen's that is still going (temperature goes back page by page) would refresh a cleared token.
        TestApp.settled()
        val tokens = RepositoryFactory.getTokenRepository(app)
        val refresh = tokens.getRefreshToken()
        debug.findViewById<View>(R.id.btnClearAccessToken).performClick()
        assertEquals("", tokens.getAccessToken())
        assertEquals(refresh, tokens.getRefreshToken())
        // With only the access token cleared, the refresh token is kept and hasValidToken still
        // returns true.
        assertTrue(tokens.hasValidToken())
        debug.findViewById<View>(R.id.btnClearRefreshToken).performClick()
        // Clearing the refresh token as well makes hasValidToken false.
        assertFalse(tokens.hasValidToken())

        debug.findViewById<View>(R.id.btnSave).performClick()
        // A new MutableFeatures reads back what save stored, so both changed features show up
        // here.
        val features = MutableFeatures.create(app)
        assertTrue(features.forceShowHomeProfileWizard.value)
        assertEquals(BillSettingsApiType.values().last(), features.mockedBillingDataSource.value)
        assertTrue(debug.isFinishing)
    }

    private fun assertLoggedOut(from: Activity) {
        // Waits until the backend has received a logout request and the login screen has been
        // started from the given activity.
        TestApp.waitUntil("the logout") { Backend.store.received["logouts"] != null && shadowOf(from).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertNull(db.userDao().getUser())
        assertTrue(db.billingAccountsDAO().get().isEmpty())
        assertFalse(RepositoryFactory.getTokenRepository(app).hasValidToken())
        assertEquals("", RepositoryFactory.getTokenRepository(app).getRefreshToken())
        // Only the cleared (empty) tokens are written back.
        assertEquals(emptySet<String>(), prefs.all().keys - setOf("token", "refresh_token", "refresh_token_expires"))
        assertNull(AppData.notificationSettings)
        assertNull(RepositoryFactory.getHomeProfileRepository(app).getHomeProfile().value)
        // Logout records the "Clear user values" event.
        assertTrue("Clear user values" in tracked)
    }

    @Test
    fun j14LogoutFromSettingsClearsEverythingAndReturnsToLogin() {
        account().row(LOGOUT).performClick()
        // Logout asks for confirmation before anything is cleared.
        val confirm = TestApp.infoDialog()
        assertEquals(translation.sign_out_prompt.are_you_sure_you_want_to_logout, confirm.message())
        confirm.findViewById<View>(R.id.positiveButton).performClick()
        assertLoggedOut(tabs)
    }

    @Test
    fun j14UnrecoverableErrorDialogLogsOut() {
        // All locations are removed from the stub backend before sign-in. The launch then shows an
        // error dialog whose only way on is logout.
        Backend.store.arr("locations").let { while (it.size() > 0) it.remove(0) }
        TestApp.signIn()
        tabs = TestApp.launch(TabBarActivity::class.java)
        val error = TestApp.infoDialog()
        assertEquals(translation.common.button_logout, error.findViewById<TextView>(R.id.positiveButton).text.toString())
        error.findViewById<View>(R.id.positiveButton).performClick()
        assertLoggedOut(tabs)
    }
}
