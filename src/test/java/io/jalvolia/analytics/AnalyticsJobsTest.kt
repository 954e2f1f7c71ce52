package io.jalvolia.analytics

import android.view.View
import android.widget.TextView
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.TestApp.app
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.user.ui.MarketingPrefsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {
    private val tracked get() = TestApp.tracked

    @Before fun setUp() { TestApp.start() }
    @After fun tearDown() { TestApp.stop() }

    @Test // J70: a screen view on every resume
    fun everyResumeTracksTheScreen() {
        Robolectric.buildActivity(ConsentLearnMoreActivity::class.java).setup().pause().resume()
        assertEquals(2, tracked.count { it == "setCurrentScreen: {activity=ConsentLearnMoreActivity, screenName=ConsentLearnMore, screenClass=ConsentLearnMoreActivity}" })
    }

    @Test // J51: a failed fetch shows the error view; J70: the crash reporter records the failed request as an exception
    fun failedRequestIsRecordedAsAnException() {
        TestApp.signIn()
        Backend.store.db["marketingPreferences"].asJsonObject.remove("1001")
        val screen = TestApp.launch(MarketingPrefsActivity::class.java)
        val description = screen.findViewById<TextView>(R.id.tvDescription)
        TestApp.waitUntil("the error") { description.text.toString() == "We could not load your preferences." }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.llData).visibility)
        // The crash reporting library keeps each recorded non-fatal exception as an event file of its session,
        // which it opens once a JVM, among the first test's files: this test runs first in the class.
        TestApp.waitUntil("the recorded exception") {
            app.filesDir.walk().any { it.name.startsWith("event") && it.readText().let { t -> "NonSuccessfulResponseException" in t && "404" in t && "/users/1001/marketing-preferences" in t } }
        }
    }
}
