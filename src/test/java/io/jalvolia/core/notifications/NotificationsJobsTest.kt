/*
 * Robolectric tests of push handling and the notification centre. They feed pushes straight into
 * the manifest's messaging service, read posted notifications from the shadow NotificationManager,
 * and follow the resulting intents into the app's screens. The token tests watch the pushTokens
 * bodies the local Backend records. The centre tests open NotificationsActivity from the top bar
 * or the outages card and check list order, read marks and where each row leads. Each test runs
 * between TestApp.start and TestApp.stop.
 */
package io.jalvolia.core.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.ui_components.WebViewActivity
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.notifications.view_holders.BillViewHolder
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.services.CustomFirebaseMessagingService
import io.jalvolia.core.services.NotificationDismissedReceiver
import io.jalvolia.core.splash.SplashActivity
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.constants.AppData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    /**
     * Whole entries are kept, properties included, because the dismiss test checks exact strings
     * and their order.
     */
    private val tracked get() = TestApp.tracked

    @Before fun setUp() { TestApp.start() }
    @After fun tearDown() { TestApp.stop() }

    /**
     * This payload has all three keys: event type, title and created date. It is also the value
     * the tap intent must carry back unchanged.
     */
    private val obj = """{"event_type":"bill_created","title":"Your bill is ready","created_date":"2025-06-01T08:05:00"}"""

    /** The manifest's messaging service, created as the messaging host creates it. */
    private fun service() = Robolectric.setupService(CustomFirebaseMessagingService::class.java)

    /** A push as the messaging host hands it to the service. */
    private fun push(vararg data: Pair<String, String>) = service().onMessageReceived(RemoteMessage(Bundle().apply {
        putString("google.message_id", "m-1")
        data.forEach { (k, v) -> putString(k, v) }
    }))

    /**
     * Adds a notification title and body to the obj data, which defaults to obj.
     */
    private fun notifyPush(json: String = obj) =
        push("gcm.n.e" to "1", "gcm.n.title" to "Your bill is ready", "gcm.n.body" to "June bill", "obj" to json)

    private val manager get() = shadowOf(TestApp.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Bodies kept by the POST pushtoken route, or an empty list when none has arrived.
     */
    private val pushTokens get() = Backend.store.received["pushTokens"]?.map { it.asJsonObject } ?: emptyList()

    /**
     * Signs in first, so the login screen moves on to the tabs, which is the screen returned.
     */
    private fun tabs(): TabBarActivity {
        TestApp.signIn()
        return TestApp.next(TestApp.launch(LoginActivity::class.java), TabBarActivity::class.java)
    }

    @Test
    fun j58ReceivePush() {
        TestApp.signIn()
        val count = AppData.notificationCount.value ?: 0
        // A chat push with no notification part must neither post a notification nor change the
        // badge count.
        push("dimelo" to "chat")
        TestApp.idle()
        assertEquals(0, manager.allNotifications.size)
        assertEquals(count, AppData.notificationCount.value ?: 0)

        notifyPush()
        TestApp.idle()
        val n = manager.allNotifications.single()
        // The posted notification uses the android_app_id string as its channel id, and its delete
        // intent targets NotificationDismissedReceiver.
        assertEquals(TestApp.app.getString(R.string.android_app_id), n.channelId)
        assertEquals(count + 1, AppData.notificationCount.value)
        assertEquals(NotificationDismissedReceiver::class.java.name, shadowOf(n.deleteIntent).savedIntent.component?.className)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(obj, tap.getStringExtra("obj"))
        // The tap intent goes through splash and login to the tabs, which then open
        // NotificationsActivity.
        val splash = TestApp.launch(SplashActivity::class.java, tap)
        val login = TestApp.next(splash, LoginActivity::class.java)
        TestApp.next(TestApp.next(login, TabBarActivity::class.java), NotificationsActivity::class.java)
    }

    @Test
    fun j59DismissTracksTheNotification() {
        TestApp.signIn()
        // Clearing the user values makes the dismiss set them again, which is why a setUserValues
        // entry comes first below.
        RepositoryFactory.getAnalyticsRepository().clearUserValues()
        notifyPush("""{"event_type":"bill_created","title":"Your bill is ready"}""")
        Thread.sleep(5) // the service tells notifications apart by the millisecond
        notifyPush()
        TestApp.idle()
        // Clearing after the pushes leaves only what the dismisses log.
        tracked.clear()
        manager.allNotifications.forEach { it.deleteIntent.send() }
        TestApp.idle()
        // Sending the delete intents does not remove the notifications from the shadow manager, so
        // both remain.
        assertEquals(2, manager.allNotifications.size)
        // Only the notification whose obj has all three keys is tracked, after the user values.
        assertEquals(2, tracked.size)
        assertEquals("setUserValues: {userId=1001, languageCode=en}", tracked[0])
        // The entry is checked by its prefix and then by each property on its own, so the order of
        // properties in the logged map does not matter.
        assertTrue(tracked[1], tracked[1].startsWith("eliq_notification_dismissed: "))
        listOf("eliq_message_type=bill_created", "eliq_message_header=Your bill is ready", "eliq_message_created=2025-06-01T08:05:00")
            .forEach { assertTrue(tracked[1], tracked[1].contains(it)) }
    }

    @Test
    fun j60PushTokenRegistration() {
        // Both values are cleared, so the test starts with neither token nor instance id, whatever
        // an earlier test left.
        AppData.fcmToken = null; AppData.instanceId = null
        // A new token without user and instance id: stored, not registered.
        service().onNewToken("tok-1")
        assertEquals("tok-1", AppData.fcmToken)
        // The launcher stores the instance id; still no user, so nothing is registered.
        val login = TestApp.next(TestApp.launch(SplashActivity::class.java), LoginActivity::class.java)
        // The launcher stores the instance id. tok-2 arrives after that but still before sign-in,
        // so nothing is posted.
        TestApp.waitUntil("the instance id") { !AppData.instanceId.isNullOrEmpty() }
        service().onNewToken("tok-2")
        TestApp.idle()
        assertEquals(emptyList<Any>(), pushTokens)

        // Login registers the token.
        TestApp.signIn()
        TestApp.next(login, TabBarActivity::class.java)
        // Reaching the tabs after sign-in posts the latest token, tok-2, exactly once; tok-1 had
        // already been replaced.
        TestApp.waitUntil("the registration") { pushTokens.size == 1 }
        with(pushTokens[0]) {
            assertEquals("tok-2", this["deviceToken"].asString)
            // deviceUUID must equal the stored instance id, source is fcm, and bundleId is the
            // package name.
            assertEquals(AppData.instanceId, this["deviceUUID"].asString)
            assertEquals("fcm", this["source"].asString)
            assertEquals(TestApp.app.packageName, this["bundleId"].asString)
        }
        // An empty token is not registered; a new one is.
        service().onNewToken("")
        // Idling here lets any post the empty token would make go out before tok-3. The final list
        // of tok-2 then tok-3 therefore shows the empty one was dropped.
        TestApp.idle()
        service().onNewToken("tok-3")
        TestApp.waitUntil("the new token") { pushTokens.size == 2 }
        assertEquals(listOf("tok-2", "tok-3"), pushTokens.map { it["deviceToken"].asString })
    }

    @Test
    fun j61NotificationCentre() {
        val tabs = tabs()
        TestApp.waitUntil("the notification settings") { AppData.notificationSettings != null }
        tabs.findViewById<View>(R.id.fab_notifications).performClick()
        val screen = TestApp.next(tabs, NotificationsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvNotifications)
        // The GET notifications route sorts by created_date, newest first, and returns at most the
        // limit query value, or 20 without one.
        TestApp.waitUntil("the list") { list.adapter?.itemCount == 4 }
        val chips = screen.findViewById<RadioGroup>(R.id.rgCategory)
        assertEquals(listOf("All", "Bills", "Reports", "Outages", "Unusual use"),
            (0 until chips.childCount).map { (chips.getChildAt(it) as RadioButton).text.toString() })
        // Unread ones are marked read and the badge cleared.
        TestApp.waitUntil("the read marks") { Backend.store.arr("notifications").all { it.asJsonObject["read"].asBoolean } }
        TestApp.waitUntil("the badge") { AppData.notificationCount.value == 0 }

        TestApp.laidOut(list)
        // Valid only after laidOut: findViewHolderForAdapterPosition gives null for a position
        // without a bound view, and the !! turns that into a failure.
        fun button(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btnNotification)
        // Newest first: bill, monthly report, daily anomaly, outage. Starts are queued app-wide, so each is taken by its kind.
        button(0).performClick()
        TestApp.started(screen, "the bill's PDF") { it.type == "application/pdf" }
        button(1).performClick()
        assertEquals(InsightsPeriod.MONTH, TestApp.started(screen, FragmentActivity::class.java).getSerializableExtra("insightPeriod"))
        button(2).performClick()
        val day = TestApp.started(screen, FragmentActivity::class.java)
        assertEquals(InsightsPeriod.DAY, day.getSerializableExtra("insightPeriod"))
        // The daily anomaly passes its date, formatted by getFormattedDayMonthYear, as the date
        // the insights screen scrolls to.
        assertEquals(EliqDateTimeFormatter.getFormattedDayMonthYear("2025-05-20T00:00:00"), day.getStringExtra("scrollToDate"))
        button(3).performClick()
        // The outage row opens the web view on the web_link string.
        assertEquals(TestApp.app.getString(R.string.web_link), TestApp.started(screen, WebViewActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun j61OutagesCardPreselectsOutages() {
        val tabs = tabs()
        TestApp.waitUntil("the notification settings") { AppData.notificationSettings != null }
        TestApp.laidOut(tabs.findViewById<RecyclerView>(R.id.rvHome))
        // Laying out the home list first makes the outages card's button findable on the tab
        // screen.
        tabs.findViewById<View>(R.id.btnViewOutages).performClick()
        val screen = TestApp.next(tabs, NotificationsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvNotifications)
        TestApp.waitUntil("the list") { list.adapter != null }
        val chips = screen.findViewById<RadioGroup>(R.id.rgCategory)
        assertEquals("Outages", chips.findViewById<RadioButton>(chips.checkedRadioButtonId).text.toString())
        // Opening from the card checks the Outages chip and shows only its one notification.
        assertEquals(1, list.adapter!!.itemCount)
        // Bills also holds one notification: the list redraws it as a bill.
        chips.check((0 until chips.childCount).map { chips.getChildAt(it) as RadioButton }.first { it.text == "Bills" }.id)
        // After switching chips, position 0 is bound as a BillViewHolder, so the adapter changes
        // view type with the filter.
        assertTrue(TestApp.laidOut(list).findViewHolderForAdapterPosition(0) is BillViewHolder)
    }
}
