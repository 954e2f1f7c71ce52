/*
 * Drives the high-resolution data consent through the app's screens against the test Backend: the
 * prompt and its learn-more page, the debug settings that suppress or mock it, and the settings
 * switch. consents reads the repository's live value for that consent. puts lists the givenConsent
 * of each body the backend received. storeConsent seeds an answered consent for user 1001. Each
 * test signs in first, because the consent fetch and the PUT both need a user and tokens.
 */
package io.jalvolia.core.consent

import android.app.Activity
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonParser
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.TestApp.app
import io.jalvolia.core.consent.data.ConsentStateResponse
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.consent.ui.HighResConsentActivity
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.ui.settings.consent.ConsentSettingsActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.features.toggle.MutableFeature
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest {
    @Before fun setUp() = TestApp.start()
    @After fun tearDown() = TestApp.stop()

    private val consents get() = RepositoryFactory.getConsentRepository(app).consent(ConsentType.HIGH_RES_DATA)
    /** The givenConsent of each consent PUT to the backend. */
    private val puts get() = Backend.store.received["consents"]?.map { it.asJsonObject["givenConsent"].asBoolean } ?: emptyList()

    /**
     * Replaces user 1001's consent list in the backend's db, so it only matters if it runs before
     * the app fetches consents.
     */
    private fun storeConsent(given: Boolean) = Backend.store.db["consents"].asJsonObject
        .add("1001", JsonParser.parseString("""[{"name": "consent_high_res_data", "givenConsent": $given, "locale": "en-GB"}]"""))

    /** Sets a debug setting as the debug settings screen saves it. */
    @Suppress("UNCHECKED_CAST")
    private fun debug(key: String, value: Any) { (MutableFeatures.create(app)[key] as MutableFeature<Any>).value = value }

    /** Opens the main screen (signed in) and waits for its consent fetch. */
    private fun mainScreen(vararg settings: Pair<String, Any>): TabBarActivity {
        TestApp.signIn()
        settings.forEach { debug(it.first, it.second) }
        // Waiting for a non-null value means the consent fetch has finished, so checks on the
        // prompt do not race it.
        return tabBar().also { TestApp.waitUntil("the consents") { consents.value != null } }
    }

    /** Started and resumed but not drawn: the consent prompt needs no more, and drawing the tabs is slow. */
    private fun tabBar() = Robolectric.buildActivity(TabBarActivity::class.java).create().start().resume().get()

    /**
     * Takes queued started intents until the queue returns null, so a second call only sees
     * screens started after the first one.
     */
    private fun prompted(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }
        .any { it.component?.className == HighResConsentActivity::class.java.name }

    @Test // J63
    fun unansweredConsentIsPromptedAndAcceptIsPut() {
        // With useConsentFlag off, the seeded user's unanswered consent is prompted; the next test
        // shows that with the default setting no prompt starts.
        val tabs = mainScreen("useConsentFlag" to false)
        val prompt = TestApp.next(tabs, HighResConsentActivity::class.java)
        assertEquals("Detailed consumption data", prompt.findViewById<TextView>(R.id.textHeader).text.toString())
        prompt.findViewById<TextView>(R.id.buttonLink).performClick()
        val more = TestApp.next(prompt, ConsentLearnMoreActivity::class.java)
        assertEquals("Detailed data shows how your consumption changes during the day.",
            more.findViewById<TextView>(R.id.textLearnMoreDescription).text.toString())
        // The answer is given on the prompt itself, not on the learn-more page; it must lead to
        // exactly one PUT of true and a CONSENT_GIVEN state in the repository.
        prompt.findViewById<TextView>(R.id.buttonYes).performClick()
        TestApp.waitUntil("the prompt to close") { prompt.isFinishing }
        assertEquals(listOf(true), puts)
        assertEquals(ConsentStateResponse.Success(ConsentState.CONSENT_GIVEN), consents.value)
    }

    @Test // J63: no prompt while the debug flag is on, nor for an answered consent
    fun noPromptWithTheDebugFlagOrAnAnsweredConsent() {
        assertFalse(prompted(mainScreen()))
        // Seeds an answered consent and turns the flag off, then refetches directly, so the second
        // screen has a stored answer and no flag suppressing the prompt.
        storeConsent(false)
        debug("useConsentFlag", false)
        runBlocking { RepositoryFactory.getConsentRepository(app).fetchConsents() }
        // Runs the main looper's posted work so the refetched value is published before the new
        // tab screen reads it.
        TestApp.idle()
        assertFalse(prompted(tabBar()))
    }

    @Test // J63: the debug setting's mocked source answers as its name says
    fun mockedConsentSourceAnswersAsNamed() {
        TestApp.signIn()
        // With MOCK_ACCEPTED set, the fetch reports CONSENT_GIVEN although this test seeds no
        // consent for the user.
        debug("mockedConsentDataSource", "MOCK_ACCEPTED")
        runBlocking { RepositoryFactory.getConsentRepository(app).fetchConsents() }
        TestApp.idle()
        assertEquals(ConsentStateResponse.Success(ConsentState.CONSENT_GIVEN), consents.value)
    }

    @Test // J64: the switch shows the stored consent; Back saves a change, and only a change
    fun settingsSwitchShowsTheConsentAndBackSavesAChange() {
        storeConsent(true)
        mainScreen()
        val unchanged = TestApp.launch(ConsentSettingsActivity::class.java)
        TestApp.idle()
        assertTrue(unchanged.findViewById<SwitchMaterial>(R.id.switchItem).isChecked)
        assertEquals("Consents", unchanged.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Backing out with the switch untouched must send nothing; the final check that exactly
        // one PUT arrived proves it.
        unchanged.onBackPressed()
        val screen = TestApp.launch(ConsentSettingsActivity::class.java)
        TestApp.idle()
        // Flips the stored true to false, which Back then saves as the only PUT.
        screen.findViewById<SwitchMaterial>(R.id.switchItem).performClick()
        screen.onBackPressed()
        TestApp.waitUntil("the consent to be saved") { puts.isNotEmpty() }
        assertEquals(listOf(false), puts)
    }
}
