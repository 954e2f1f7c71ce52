/*
 * Robolectric tests that drive the signed-in app from the Account tab, the top bar and the Home
 * cards into the contact, contact form, chat, claim and outage screens, then check both the
 * screens and what the local Backend received. Each test runs between TestApp.start and
 * TestApp.stop. The helpers build on each other: tabs signs in and launches TabBarActivity, and
 * settingsRow and homeCard find a row or card on it and open the next screen. received and tracked
 * then read back posted bodies and analytics events. Backend routes decide the outcomes asserted,
 * such as a refused form when a required input is absent, or an outage message once a report has
 * been posted.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.message
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ClaimRequestViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui.ClaimRequestActivity
import io.jalvolia.core.main_menu.ui.home.cards.outage.HomeOutagesViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.outage.ReportOutageActivity
import io.jalvolia.core.main_menu.ui.settings.SettingsFragment
import io.jalvolia.core.main_menu.ui.settings.SettingsItemWrapper
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.ui_components.WebViewActivity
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

@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    /**
     * Keeps only the part of each tracked entry before its first colon, so checks such as
     * "contact_us_clicked" in tracked match an event by name whatever properties were logged with
     * it.
     */
    private val tracked get() = TestApp.tracked.map { it.substringBefore(":") }

    @Before fun setUp() { TestApp.start() }
    @After fun tearDown() { TestApp.stop() }

    /**
     * Signs in before launching, so the tab screen opens for a signed-in user; settingsRow builds
     * on this.
     */
    private fun tabs(): TabBarActivity {
        TestApp.signIn()
        return TestApp.launch(TabBarActivity::class.java)
    }

    /** Opens the Account tab and taps the row of [type]; returns the screen it starts. */
    private fun <T : Activity> settingsRow(type: SettingsType, cls: Class<T>): T {
        val tabs = tabs()
        // Switches tabs by setting the selected item, then idles, so the SettingsFragment is
        // attached before single() looks for it; single() throws if none or several are attached.
        tabs.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_account
        TestApp.idle()
        val fragment = tabs.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        var row: View? = null
        TestApp.waitUntil("the ${type.name} row") {
            val list = TestApp.laidOut(fragment.requireView().findViewById<RecyclerView>(R.id.list))
            // A row is matched through the SettingsItemWrapper in its tag; if no row or more than
            // one row has the type, the result is null and the wait goes on.
            row = (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { (it.tag as? SettingsItemWrapper)?.settingsType == type }
            row != null
        }
        // row holds the value from the last check, so the !! relies on waitUntil returning only
        // after the block gave true.
        row!!.performClick()
        return TestApp.next(tabs, cls)
    }

    /** The Home card's view holder of [cls], once the card list holds one. */
    private fun <T> homeCard(tabs: TabBarActivity, cls: Class<T>): T {
        var holder: T? = null
        TestApp.waitUntil("the ${cls.simpleName} card") {
            val rv = TestApp.laidOut(tabs.findViewById<RecyclerView>(R.id.rvHome))
            // Takes the first child by index whose view holder is an instance of cls, so with
            // several cards of one kind the topmost laid-out one is used.
            holder = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance(cls).firstOrNull()
            holder != null
        }
        return holder!!
    }


    /**
     * Looks the key up in the screen's contact form translations and falls back to the key itself,
     * so both sides of an assertion go through the same lookup when a translation is absent.
     */
    private fun ContactFormActivity.text(key: String) = translation.settings_contact_form[key] ?: key

    /**
     * Returns the JSON bodies recorded under kind, or an empty list when nothing of that kind
     * arrived; POST routes such as forms, supportTickets and outageReports hand their bodies to
     * the store's keep under these names.
     */
    private fun received(kind: String) = Backend.store.received[kind]?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun j65ContactUsRowsOpenDialerMailWebAndSocialLinks() {
        val contact = settingsRow(SettingsType.CONTACT, ContactUsActivity::class.java)
        assertEquals("Contact", contact.findViewById<TextView>(R.id.tvTitle).text.toString())
        val rows = contact.findViewById<android.widget.LinearLayout>(R.id.llContactInfo)
        assertEquals(3, rows.childCount)
        val icons = contact.findViewById<android.widget.LinearLayout>(R.id.llIcons)
        assertEquals(View.VISIBLE, contact.findViewById<View>(R.id.llSocialMedia).visibility)
        assertEquals(4, icons.childCount)
        // Rows come before icons, and each click's started intent is taken at once. That makes
        // index 0 mail, 1 the dialer, 2 the in-app web view, and 3 to 6 the four social links in
        // icon order. If a click started nothing, the entry would be null and reading its data
        // below would throw.
        val started = (0 until rows.childCount).map { rows.getChildAt(it) }.plus((0 until icons.childCount).map { icons.getChildAt(it) })
            .map { it.performClick(); shadowOf(contact).nextStartedActivity }
        assertEquals("mailto:" + contact.getString(R.string.mail), started[0].data.toString())
        assertEquals(Intent.ACTION_DIAL, started[1].action)
        assertEquals("tel:" + contact.getString(R.string.phone), started[1].data.toString())
        assertEquals(WebViewActivity::class.java.name, started[2].component!!.className)
        assertEquals(contact.getString(R.string.web_link), started[2].getStringExtra("url"))
        assertEquals(listOf(R.string.twitter, R.string.facebook, R.string.linkedin, R.string.instagram).map { contact.getString(it) },
            started.drop(3).map { it.data.toString() })
    }

    @Test
    fun j66ContactFormFromTopBarPostsTheForm() {
        val tabs = tabs()
        TestApp.idle()
        // Here the form is opened from the contact button of the tab screen, not from the Account
        // tab.
        tabs.findViewById<View>(R.id.fab_contact).performClick()
        val form = TestApp.next(tabs, ContactFormActivity::class.java)
        // The form counts as built once the request spinner has an adapter; the email field is
        // then expected to be prefilled from the signed-in user.
        TestApp.waitUntil("the form") { form.binding.spRequest.adapter != null }
        assertEquals("alex@example.com", form.binding.userEmail.text.toString())
        // Submit starts disabled because no request type is chosen and the description is empty.
        assertFalse(form.binding.btnSubmit.isEnabled)
        assertEquals(listOf("Contact form", form.text("submit")), listOf(form.findViewById<TextView>(R.id.tvTitle).text, form.binding.btnSubmit.text).map { it.toString() })
        // Position 2 of the request spinner is the choice that the inputs assertion below expects
        // to be sent as type_of_request moving.
        form.binding.spRequest.setSelection(2)
        form.binding.etDescription.setText("My meter is blinking")
        TestApp.idle()
        assertTrue(form.binding.btnSubmit.isEnabled)
        form.binding.btnSubmit.performClick()
        val dialog = TestApp.infoDialog()
        // single() also checks that exactly one form was posted. The POST forms route accepts it
        // because every required input of the stored form arrives with a non-blank value.
        val sent = received("forms").single()
        assertEquals("contact_form", sent["key"].asString)
        assertEquals(mapOf("email" to "alex@example.com", "type_of_request" to "moving", "message" to "My meter is blinking"),
            sent["inputs"].asJsonArray.associate { it.asJsonObject["key"].asString to it.asJsonObject["value"].asString })
        assertTrue("contact_us_clicked" in tracked)
        // Closing the success dialog is what finishes the form screen.
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun j66ContactFormChecksKeepSubmitOffAndFailureShowsItsText() {
        val form = settingsRow(SettingsType.CONTACT_FORM, ContactFormActivity::class.java)
        TestApp.waitUntil("the form") { form.binding.spRequest.adapter != null }
        val b = form.binding
        b.etDescription.setText("Hello")
        TestApp.idle()
        // With a description but no request type chosen, Submit stays disabled.
        assertFalse("no type chosen", b.btnSubmit.isEnabled)
        b.spRequest.setSelection(1)
        b.userEmail.setText("not-an-email")
        TestApp.idle()
        // An invalid address sets the error on the email layout and keeps Submit disabled, even
        // though type and description are valid.
        assertEquals(form.text("invalid_email"), b.userEmailLayout.error)
        assertFalse(b.btnSubmit.isEnabled)
        b.userEmail.setText("alex@example.com")
        // A description of one space counts as empty. The assertion follows setText without
        // idling, so the test relies on the check running on the text change itself.
        b.etDescription.setText(" ")
        assertEquals(form.text("empty_field"), b.tilDescription.error)
        assertFalse(b.btnSubmit.isEnabled)
        b.etDescription.setText("Hello")
        // Once email, type and description are all valid, Submit turns on with no other step.
        assertTrue(b.btnSubmit.isEnabled)
        // The backend now requires an input the app's form lacks, so the post is refused.
        Backend.store.arr("forms")[0].asJsonObject["inputs"].asJsonArray.add(
            com.google.gson.JsonParser.parseString("""{"key":"phone","is_required":true,"is_editable":true,"items":[]}"""))
        // The POST forms handler compares the required inputs of the stored form with the
        // non-blank inputs sent. The app sends email, type_of_request and message but no phone, so
        // the reply is 400 missing_input with "Required: phone", which the screen shows as the
        // failed_submit_message text.
        b.btnSubmit.performClick()
        assertEquals(form.text("failed_submit_message"), TestApp.infoDialog().message())
        // After a failure the screen stays open, so the user can retry.
        assertFalse(form.isFinishing)
        // FAQ row
        b.btnFAQ.performClick()
        // The FAQ button opens the faq_link string as the intent data.
        assertEquals(form.getString(R.string.faq_link), shadowOf(form).nextStartedActivity.data.toString())
        assertTrue("faq_button_clicked" in tracked)
    }

    @Test
    fun j62ChatRowOpensTheChatWithTheFetchedToken() {
        val form = settingsRow(SettingsType.CONTACT_FORM, ContactFormActivity::class.java)
        // The chat row is expected to be visible on the form, which the chat tests rely on.
        assertEquals(View.VISIBLE, form.binding.llChat.visibility)
        form.binding.btnChat.performClick()
        // The wait ends when chat_open is tracked. The single chatTokens body then shows that
        // exactly one token request was posted, with a non-empty installation_id.
        TestApp.waitUntil("the chat to open") { "chat_open" in tracked }
        assertTrue("chat_button_clicked" in tracked)
        assertTrue(received("chatTokens").single()["installation_id"].asString.isNotEmpty())
    }

    @Test
    fun j62ChatWithoutATokenShowsTheErrorDialog() {
        val form = settingsRow(SettingsType.CONTACT_FORM, ContactFormActivity::class.java)
        // With the server stopped the token request fails, so the chat cannot open and the common
        // general_error text is shown instead.
        Backend.shutdown()
        form.binding.btnChat.performClick()
        assertEquals(form.translation.common.general_error, TestApp.infoDialog().message())
    }

    @Test
    fun j25j67ClaimRequestFromHomeCardChecksAndSendsTheTicket() {
        val tabs = tabs()
        homeCard(tabs, ClaimRequestViewHolder::class.java).itemView.performClick()
        val claim = TestApp.next(tabs, ClaimRequestActivity::class.java)
        fun til(id: Int) = claim.findViewById<TextInputLayout>(id)
        fun sp(id: Int) = claim.findViewById<AppCompatSpinner>(id)
        // The initsupportticket route copies forname, surname, email and phone from the user, and
        // client_number and street from the billing account, so a non-empty first name means the
        // prefill has arrived.
        TestApp.waitUntil("the prefilled form") { til(R.id.tilFName).editText!!.text.isNotEmpty() }
        assertEquals("berg", til(R.id.tilLName).editText!!.text.toString())
        assertEquals("Oslo", sp(R.id.spCommune).selectedItem)
        assertEquals(claim.translation.cge_submit_outage_claim_request.first_name, til(R.id.tilFName).hint.toString())
        // Every failing field is flagged.
        listOf(R.id.tilFName, R.id.tilLName, R.id.tilStreet, R.id.tilDescription).forEach { til(it).editText!!.setText("") }
        // A truncated e-mail and, below, a five-digit mobile number each fail their own rule.
        til(R.id.tilEmail).editText!!.setText("alex@")
        til(R.id.tilMobile).editText!!.setText("12345")
        // Position 0 counts as no choice. The claim and request spinners were never moved from it,
        // so all three spinners are flagged.
        sp(R.id.spCommune).setSelection(0)
        TestApp.idle()
        claim.findViewById<View>(R.id.btnSend).performClick()
        val t = claim.translation
        listOf(R.id.tilFName, R.id.tilLName, R.id.tilNID, R.id.tilStreet).forEach { assertEquals(t.common.field_cannot_not_empty, til(it).error) }
        assertEquals(t.sign_in_start.provide_correct_email, til(R.id.tilEmail).error)
        assertEquals(t.cge_submit_outage_claim_request.field_must_contain_9_digits, til(R.id.tilMobile).error)
        assertEquals(t.cge_submit_outage_claim_request.description_field_is_required, til(R.id.tilDescription).error)
        // Spinner errors are set on the TextView of the selected item, not on a layout.
        listOf(R.id.spCommune, R.id.spClaim, R.id.spRequest).forEach { assertEquals(t.common.field_cannot_not_empty, (sp(it).selectedView as TextView).error) }
        // No ticket may reach the Backend while any field fails.
        assertTrue(received("supportTickets").isEmpty())
        // A valid form is sent.
        mapOf(R.id.tilFName to "Alex", R.id.tilLName to "Berg", R.id.tilNID to "12345678-9", R.id.tilStreet to "Storgata 1",
            R.id.tilEmail to "alex@example.com", R.id.tilMobile to "912345678", R.id.tilDescription to "Wrong meter reading")
            .forEach { (id, text) -> til(id).editText!!.setText(text) }
        // Positions 2, 2 and 1 are expected to send commune Bærum, claim type Claim and value
        // Meter, as asserted below.
        sp(R.id.spCommune).setSelection(2); sp(R.id.spClaim).setSelection(2); sp(R.id.spRequest).setSelection(1)
        TestApp.idle()
        claim.findViewById<View>(R.id.btnSend).performClick()
        val done = TestApp.infoDialog()
        assertEquals(t.cge_prompt_outage_claim_request.description_success, done.message())
        val sent = received("supportTickets").single()
        assertEquals("Bærum", sent["applicant_info"].asJsonObject["commune"].asJsonObject["value"].asJsonObject["name"].asString)
        assertEquals("12345678-9", sent["applicant_info"].asJsonObject["national_id"].asString)
        val ticket = sent["ticket_info"].asJsonObject
        // The app is expected to send possible_types with zero entries.
        assertEquals(listOf("Meter", "Claim", "Wrong meter reading", 0),
            listOf(ticket["value"].asJsonObject["name"].asString, ticket["type"].asJsonObject["name"].asString, ticket["description"].asString, ticket["possible_types"].asJsonArray.size()))
        assertTrue("claim_ticket_generated" in tracked)
        done.findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(claim.isFinishing)
    }

    @Test
    fun j68j69ReportOutageFromTheOutagesCardChangesTheSupplyStatus() {
        val tabs = tabs()
        val card = homeCard(tabs, HomeOutagesViewHolder::class.java)
        // The supplystatus route answers status ok while no outage report has been received, so
        // the first status loaded here is ok.
        TestApp.waitUntil("the supply status") { AppData.outages.value != null }
        assertTrue(AppData.outages.value!!.supply_status.is_ok())
        // With an ok status the alert icon on the card is hidden.
        assertEquals(View.GONE, card.view.findViewById<View>(R.id.ivAlert).visibility)
        card.view.findViewById<View>(R.id.btnReport).performClick()
        val report = TestApp.next(tabs, ReportOutageActivity::class.java)
        // The initpoweroutage route supplies the applicant data that fills client number, name,
        // city and street.
        TestApp.waitUntil("the prefill") { report.findViewById<TextView>(R.id.tvClientNumber).text.isNotEmpty() }
        assertEquals(listOf("7001234", "alex berg", "Oslo", "Storgata 1"),
            listOf(R.id.tvClientNumber, R.id.tvName, R.id.tvCity, R.id.tvStreet).map { report.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("Report an outage", report.translation.cge_submit_outage_claim_request.send),
            listOf(R.id.tvTitle, R.id.btnReport).map { report.findViewById<TextView>(it).text.toString() })
        val phone = report.findViewById<TextView>(R.id.etMobileNumber)
        phone.text = "91234"
        // A five-digit number fails the nine-digit rule, so no report is posted.
        report.findViewById<View>(R.id.btnReport).performClick()
        assertEquals(report.translation.cge_submit_outage_claim_request.field_must_contain_9_digits,
            report.findViewById<TextInputLayout>(R.id.inputNumberLayout).error)
        assertTrue(received("outageReports").isEmpty())
        // Ten digits are cut to nine by the field, so the posted phone_number is the first nine.
        phone.text = "9123456789"
        assertEquals("912345678", phone.text.toString())
        report.findViewById<View>(R.id.btnReport).performClick()
        assertEquals(report.translation.cge_prompt_outage_claim_request.description_success, TestApp.infoDialog().message())
        // Mapping every entry of the body checks that it holds exactly these two keys.
        assertEquals(mapOf("client_number" to "7001234", "phone_number" to "912345678"),
            received("outageReports").single().entrySet().associate { it.key to it.value.asString })
        assertTrue("outage_reported" in tracked)
        // J69: the next status fetch reports the outage on the card.
        val fresh = TestApp.launch(TabBarActivity::class.java)
        TestApp.waitUntil("the new status") { AppData.outages.value?.supply_status?.is_ok() == false }
        val freshCard = homeCard(fresh, HomeOutagesViewHolder::class.java)
        TestApp.idle()
        assertEquals(View.VISIBLE, freshCard.view.findViewById<View>(R.id.ivAlert).visibility)
        assertTrue(freshCard.view.findViewById<TextView>(R.id.tvText).text.contains("1 power outage report(s) received"))
    }
}
