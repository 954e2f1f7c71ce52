/*
 * Robolectric test of the marketing preferences screen for signed-in user 1001: it checks that
 * each stored preference gets one switch, and that toggling one is saved in the local Backend and
 * tracked.
 */
package io.jalvolia.core.user.ui

import android.view.ViewGroup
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

    /**
     * Reads optedIn for that consentKey straight from the Backend database for user 1001; single
     * throws unless exactly one entry matches. The PATCH route sets this value from the op, keyed
     * by the op path with its slashes trimmed.
     */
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
}
