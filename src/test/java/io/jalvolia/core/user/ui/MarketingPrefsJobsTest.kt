package io.jalvolia.core.user.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class MarketingPrefsJobsTest {
    private val tracked get() = TestApp.tracked

    @Before fun setUp() { TestApp.start(); TestApp.signIn() }
    @After fun tearDown() { TestApp.stop() }

    private fun stored(key: String) = Backend.store.db["marketingPreferences"].asJsonObject["1001"].asJsonArray
        .map { it.asJsonObject }.single { it["consentKey"].asString == key }["optedIn"].asBoolean

    @Test // J51
    fun preferencesShowOneSwitchEachAndAChangeIsPatchedAndTracked() {
        val list = TestApp.launch(MarketingPrefsActivity::class.java).findViewById<ViewGroup>(R.id.llData)
        TestApp.waitUntil("the preferences") { list.childCount > 0 }
        val switches = (0 until list.childCount).map { list.getChildAt(it).findViewById<SwitchMaterial>(R.id.sw) }
        assertEquals(listOf("E-mail" to true, "Text message" to false, "Post" to false), switches.map { it.text.toString() to it.isChecked })
        switches[1].performClick()
        TestApp.waitUntil("the change to be saved") { stored("sms") }
        assertTrue(tracked.any { it.startsWith("marketing_preference_change") && "consentKey=sms" in it && "newState=true" in it })
    }

    @Test // J51: a failed fetch shows the error view; J70: the crash reporter records the failed request as an exception
    fun failedFetchShowsTheError() {
        Backend.store.db["marketingPreferences"].asJsonObject.remove("1001")
        val screen = TestApp.launch(MarketingPrefsActivity::class.java)
        val description = screen.findViewById<TextView>(R.id.tvDescription)
        TestApp.waitUntil("the error") { description.text.toString() == "We could not load your preferences." }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.llData).visibility)
        // The crash reporting library keeps each recorded non-fatal exception as an event file of the session.
        TestApp.waitUntil("the recorded exception") {
            TestApp.app.filesDir.walk().any { it.name.startsWith("event") && it.readText().let { t -> "NonSuccessfulResponseException" in t && "404" in t && "/users/1001/marketing-preferences" in t } }
        }
    }
}
