package io.jalvolia.analytics

import android.view.View
import android.widget.TextView
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.TestApp.app
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.login.ui.EmailVerificationActivity
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.splash.SplashActivity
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

    @Test // J70: user values set at login (handed to Firebase, then logged) and cleared at logout
    fun userValuesAreSetAtLoginAndClearedAtLogout() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = TestApp.next(TestApp.launch(SplashActivity::class.java, launcher), LoginActivity::class.java)
        TestApp.idle()
        login.findViewById<TextView>(R.id.username).text = "alex@example.com"
        login.findViewById<View>(R.id.login).performClick()
        TestApp.next(login, EmailVerificationActivity::class.java)
        TestApp.waitUntil("the login") { "setUserValues: {userId=1001, languageCode=en}" in tracked }
        Robolectric.buildActivity(TabBarActivity::class.java).create().start().resume().get().logOut()
        TestApp.waitUntil("the logout") { "Clear user values" in tracked }
    }

    @Test // J70: a screen view on every resume
    fun everyResumeTracksTheScreen() {
        Robolectric.buildActivity(ConsentLearnMoreActivity::class.java).setup().pause().resume()
        assertEquals(2, tracked.count { it == "setCurrentScreen: {activity=ConsentLearnMoreActivity, screenName=ConsentLearnMore, screenClass=ConsentLearnMoreActivity}" })
    }

    @Test // J70: a failed request is tracked, and the crash reporter records it as an exception
    fun failedRequestIsRecordedAsAnException() {
        TestApp.signIn()
        Backend.store.db["marketingPreferences"].asJsonObject.remove("1001")
        TestApp.launch(MarketingPrefsActivity::class.java)
        // The crash reporting library keeps each recorded non-fatal exception as an event file of the session.
        TestApp.waitUntil("the recorded exception") {
            app.filesDir.walk().any { it.name.startsWith("event") && it.readText().let { t -> "NonSuccessfulResponseException" in t && "404" in t && "/users/1001/marketing-preferences" in t } }
        }
    }
}
