package io.jalvolia.core

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.login.model.LoginType
import io.jalvolia.core.login.model.TicketResult
import io.jalvolia.core.login.model.TokenResult
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.splash.SplashActivity
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.network.service.RetrofitFactory
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.installManifestProviders
import timber.log.Timber
import java.lang.reflect.Modifier

/**
 * Runs the app in tests the way its host does: the backend stand-in on 127.0.0.1, the manifest's
 * providers, and each screen started from the intent the app sends.
 */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication()
    private val kept = setOf("INSTANCE", "appStructureRepository", "analyticsRepository")

    /**
     * Call from @Before: starts the backend stand-in and the manifest's providers. The app's
     * singletons outlive a test in Robolectric's sandbox, so the ones that hold the last test's
     * context are cleared first; the brand config the new Application parsed stays.
     */
    fun start() {
        clearSingletons()
        // FileProvider keeps its roots in a static cache, which would still name an earlier test's folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        resetAppData()
        // The crash reporter's handler has no platform handler to pass a crash on to here: print it.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}"); e.printStackTrace() }
        startBackend()
        installManifestProviders()
        tracked.clear()
        Timber.plant(trackingTree)
    }

    /** The app's next start in a new process: its screens end and what it held in memory is gone; files, database and preferences stay. */
    fun restart() {
        closeScreens()
        clearSingletons()
        resetAppData()
    }

    private fun clearSingletons() {
        listOf(RepositoryFactory, ApiFactory, RetrofitFactory).forEach { holder ->
            holder.javaClass.declaredFields
                .filter { !Modifier.isFinal(it.modifiers) && it.name !in kept }
                .forEach { it.isAccessible = true; it.set(holder, null) }
        }
    }

    /** AppData's values, which a new process starts without; the sandbox keeps the last test's. */
    private fun resetAppData() {
        AppData.fcmToken = null
        AppData.instanceId = null
        AppData.notificationSettings = null
        val data = LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
        val version = LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        listOf(AppData.outages, AppData.notificationCount, AppData.Invoices.email, AppData.Invoices.suggestedEmail)
            .forEach { data.set(it, notSet); version.setInt(it, -1) }
        AppData.Invoices.billingType.value = BillDeliveryType.NONE
    }

    /** Helpers' test runs share the port: waits for it while another run holds it. */
    private fun startBackend(end: Long = System.currentTimeMillis() + 600_000) {
        while (true) try { server = Backend.start(); return } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(100)
        }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** What the app's console tracker logged (tag "TRACKING") in this test. */
    val tracked = mutableListOf<String>()
    private val trackingTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (tag == "TRACKING") tracked += message }
    }

    /** Call from @After: ends the test's screens, so none of them works on into the next test. */
    fun stop() {
        closeScreens()
        if (trackingTree in Timber.forest()) Timber.uproot(trackingTree)
        Backend.shutdown()
    }

    private fun closeScreens() {
        opened.reversed().forEach { runCatching { it.close() } }
        opened.clear()
    }

    private lateinit var server: okhttp3.mockwebserver.MockWebServer

    /** Waits until the backend has had no request for [quietMs], so no fetch of the app's is in flight. */
    fun settled(quietMs: Long = 2000) {
        var count = -1
        var since = 0L
        waitUntil("the app's fetches to end") {
            if (server.requestCount != count) { count = server.requestCount; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since >= quietMs
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper through the next frame: layout, data bindings and animation steps. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /**
     * Idles the main looper until [done] holds, while the app's background work runs. The looper's
     * clock moves on with the wait, so frames, bindings and animations run as on a device.
     */
    fun waitUntil(what: String = "the app", seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
            frame()
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).also { opened += it }.setup().get()

    /** Waits until [from] starts an activity whose intent meets [cond], passing over others it starts meanwhile (the profile wizard). */
    fun started(from: Activity, what: String = "an activity", seconds: Int = 60, cond: (Intent) -> Boolean = { true }): Intent {
        var found: Intent? = null
        waitUntil(what, seconds) { while (found == null) found = (shadowOf(from).nextStartedActivity ?: break).takeIf(cond); found != null }
        return found!!
    }

    fun started(from: Activity, cls: Class<*>, seconds: Int = 60) = started(from, "${cls.simpleName} to start", seconds) { it.component?.className == cls.name }

    /** Waits until [from] starts an activity of [cls], then starts it from that intent. */
    fun <T : Activity> next(from: Activity, cls: Class<T>, seconds: Int = 60): T = launch(cls, started(from, cls, seconds))

    /** Starts the app from its launcher, as a user opening it does, on to the main screen. */
    fun fromLauncher(extras: Intent.() -> Unit = {}): TabBarActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        return next(next(launch(SplashActivity::class.java, launcher), LoginActivity::class.java), TabBarActivity::class.java)
    }

    /** Lays [v] out 1080 px wide and as tall as its content, so a list binds every item. */
    fun <T : View> laidOut(v: T) = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Texts of the shown text views under [v]. */
    fun texts(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /** Texts of the latest dialog while it shows. */
    fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /** Waits for the app's info, error or confirm dialog (not the loading one). */
    fun infoDialog(): Dialog {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.message) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Signs a seeded user in through the app's own login repository, as a completed magic link does. */
    fun signIn(email: String = "alex@example.com") = runBlocking {
        val login = RepositoryFactory.getLoginRepository(app)
        login.getMagicLinkTicket(email, "", LoginType.EMAIL)
        val ticket = login.isTicketCompleted(10) as TicketResult.Success
        val token = login.getTokenWithTicket(ticket.ticketId) as TokenResult.Success
        RepositoryFactory.getTokenRepository(app).storeTokens(token.token, token.refreshToken ?: "", token.expiresIn ?: 0L)
        login.storeUser((login.fetchUser(token.userId) as UserResult.Success).userModel)
    }
}

/** The text of an info dialog's message. */
fun Dialog.message() = findViewById<TextView>(R.id.message).text.toString()
