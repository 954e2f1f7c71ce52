package io.jalvolia.analytics

import io.jalvolia.core.TestApp
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
