package io.jalvolia.core

import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.login.ui.email.LoginEmailFragment
import io.jalvolia.core.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before fun setUp() = TestApp.start()
    @After fun tearDown() = TestApp.stop()

    @Test
    fun launcherReachesTheConfiguredLoginScreen() {
        val launcher = TestApp.app.packageManager.getLaunchIntentForPackage(TestApp.app.packageName)!!
        val splash = TestApp.launch(SplashActivity::class.java, launcher)
        val login = TestApp.next(splash, LoginActivity::class.java)
        TestApp.idle()
        assertTrue(login.supportFragmentManager.fragments.single() is LoginEmailFragment)
    }
}
