/*
 * Runs the login flows end to end against the test Backend under Robolectric: the splash, each
 * configured login screen type, the magic-link ticket chain, web login, sign-up link-out, terms,
 * help, the configured demo user and token refresh. configure edits the bundled exported.json and
 * applies it the way the application does. loginScreen starts from the launcher intent so the
 * splash decides where to go. next opens each started screen after pausing and stopping the one it
 * came from. Every screen next opens is kept in controllers so tearDown can close it before
 * TestApp.stop shuts the backend. Tests then check views, dialogs, stored preferences,
 * repositories and what the backend received.
 */
package io.jalvolia.core.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import io.jalvolia.appstructure.domain.usecase.SetBrandConfigUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.TestApp.app
import io.jalvolia.core.login.model.UserLoggedInStatus
import io.jalvolia.core.login.model.UserResult
import io.jalvolia.core.login.ui.ContactSupportActivity
import io.jalvolia.core.login.ui.EmailVerificationActivity
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.login.ui.email.LoginAccountActivity
import io.jalvolia.core.login.ui.email.LoginEmailFragment
import io.jalvolia.core.login.ui.email_account.LoginEmailAccountFragment
import io.jalvolia.core.login.ui.keycloak.LoginKeyCloakFragment
import io.jalvolia.core.login.ui.keycloak.LoginKeyCloakVerificationActivity
import io.jalvolia.core.login.ui.sign_up.LoginMagicLinkActivity
import io.jalvolia.core.login.ui.sign_up.LoginSignupLinkFragment
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.splash.SplashActivity
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqdepparser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val tracked get() = TestApp.tracked

    @Before fun setUp() { TestApp.start() }
    /** Ends this test's screens, so none of them polls tickets into the next test's backend. */
    @After fun tearDown() { controllers.values.forEach { runCatching { it.close() } }; TestApp.stop() }

    /**
     * The shared preferences file named by the app_name string, where the tests read what the
     * splash and login screens stored.
     */
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /** Loads the brand config with [values] (a path of item names/values to a leaf) the way EliqApplication does. */
    private fun configure(vararg values: Pair<List<String>, Any>) {
        // The asset is parsed again on every call, so one call's edits never carry into another.
        val json = JsonParser.parseString(app.assets.open("exported.json").reader().readText()).asJsonArray
        for ((path, value) in values) {
            var items: JsonArray = json
            var node = JsonObject()
            for (key in path) {
                // Among the current items, each key picks the first object whose value or name
                // primitive equals it, then descends into that object's items; an unknown key
                // throws from first(), and a leaf with no items yields an empty array, so any
                // further key throws as well.
                node = items.map { it.asJsonObject }.first { n -> listOf("value", "name").any { n[it]?.takeIf { v -> v.isJsonPrimitive }?.asString == key } }
                items = node["items"]?.asJsonArray ?: JsonArray()
            }
            // Numbers and booleans stay typed, so 1001 becomes a JSON number and true a JSON
            // boolean; every other value is written as a string.
            node.add("value", if (value is Number) JsonPrimitive(value) else if (value is Boolean) JsonPrimitive(value) else JsonPrimitive(value.toString()))
        }
        val config = Parser().parseExportedJson(json.toString().byteInputStream())
        // Writes into the app's shared repository and into AppData.brandConfig, so the screens
        // started afterwards see the edit.
        SetBrandConfigUseCaseImpl(RepositoryFactory.getAppStructureRepository())(config)
        AppData.brandConfig = config
    }

    private fun loginScreen(type: String = "LOGIN_EMAIL", vararg values: Pair<List<String>, Any>): LoginActivity {
        // The login type lives at menu, then login_screen_modules, then login_screens; any extra
        // edits go into the same parse.
        configure(listOf("menu", "login_screen_modules", "login_screens") to type, *values)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Starting the splash with the launcher intent reproduces a cold start, and the splash
        // then starts the login screen.
        return next(TestApp.launch(SplashActivity::class.java, launcher), LoginActivity::class.java)
    }

    /**
     * Keyed by activity, so next can pause and stop the screen a new one opens from, and tearDown
     * can close all of them.
     */
    private val controllers = HashMap<Activity, ActivityController<*>>()

    /** As TestApp.next, but pauses and stops [from] first, as the host does when another screen opens on top. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // The started intent is found before the source screen is paused, because that start is
        // what the host answers by covering the screen.
        val intent = TestApp.started(from, cls)
        // A finishing screen is left as it is, and a screen opened through TestApp.launch has no
        // controller here, so it is not paused.
        if (!from.isFinishing) controllers[from]?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup()
        // Idling lets the new screen's posted startup work run before the test reads its views.
        return controller.get().also { controllers[it] = controller; TestApp.idle() }
    }

    /** A session from an earlier run of the app: signed in, then the app's singletons start afresh. */
    private fun signedInBefore(changeTokens: () -> Unit = {}) { TestApp.signIn(); changeTokens(); TestApp.start() }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads a view of the latest dialog; if no dialog was shown, the call throws and the test
     * fails.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    /**
     * Fetched from the repository on every read, so it reflects translations fetched during the
     * test.
     */
    private val translation get() = RepositoryFactory.getTranslationRepository(app).getTranslation()

    /**
     * Types the address into the default e-mail login screen, submits it, and returns the
     * verification screen the app opens for the magic link.
     */
    private fun emailLogin(email: String): EmailVerificationActivity {
        val login = loginScreen()
        login.type(R.id.username, email)
        login.click(R.id.login)
        return next(login, EmailVerificationActivity::class.java)
    }

    @Test // J2
    fun splashStoresPushDataAndTranslationsThenOpensLogin() {
        // Seeds an English text that only the backend has, so finding it later shows that the
        // splash fetched and stored the translations.
        Backend.store.db["translations"].asJsonObject.add("en", JsonParser.parseString("""{"common": {"ok": "Fetched OK"}}"""))
        // Builds the launch extras of a push notification: a message id plus an event payload
        // under obj.
        val push = Intent().putExtra("google.message_id", "m-1")
            .putExtra("obj", """{"event_type": "bill_created", "title": "Your bill is ready", "created_date": "2025-06-01"}""")
        val splash = TestApp.launch(SplashActivity::class.java, push)
        // The splash background must be a ColorDrawable with exactly this opaque ARGB value.
        assertEquals(0xFF1A2B3C.toInt(), (splash.findViewById<View>(R.id.llSplash).background as ColorDrawable).color)
        next(splash, LoginActivity::class.java)
        assertEquals("Fetched OK", translation.common.ok)
        assertTrue(prefs.getString("translation.json", "")!!.contains("Fetched OK"))
        // The bill notification is remembered as a deep link to the notifications screen.
        assertEquals(NotificationsActivity::class.java.name, prefs.getString("deep_link_navigate_to", null))
        // The installation id is written asynchronously, so the test waits for it before comparing
        // it with AppData.
        TestApp.waitUntil("the installation id") { !prefs.getString("instance_id", null).isNullOrEmpty() }
        assertEquals(prefs.getString("instance_id", null), AppData.instanceId)
        assertTrue(tracked.any { it.startsWith("eliq_notification_opened") && "Your bill is ready" in it })
    }

    @Test // J3: a valid session skips the login screens
    fun validSessionGoesStraightToTheMainScreen() {
        // signedInBefore runs TestApp.start again after signing in, so the login screen only sees
        // the tokens and user that were persisted.
        signedInBefore()
        val login = loginScreen()
        // Passes only if the login screen starts the main screen on its own, without any input.
        TestApp.started(login, TabBarActivity::class.java)
    }

    @Test // J3: no session shows the configured login screen and the pre-login message
    fun noSessionShowsLoginAndPreLoginMessage() {
        val login = loginScreen()
        // LOGIN_EMAIL puts LoginEmailFragment first in the login screen's fragment list.
        assertTrue(login.supportFragmentManager.fragments.first() is LoginEmailFragment)
        val message = login.findViewById<TextView>(R.id.custom_message)
        assertEquals(View.VISIBLE, message.visibility)
        // J13: the brand's first welcome screen pages above the form.
        assertEquals("Welcome", login.findViewById<TextView>(R.id.title).text.toString())
        message.performClick()
        assertEquals("What do you think?", dialogText(R.id.title))
    }

    @Test // J3: an expired refresh token counts as logged out
    fun expiredRefreshTokenKeepsTheLoginScreen() {
        // The stored tokens are replaced with an expiry of -1; after that the login screen must
        // start nothing.
        signedInBefore { RepositoryFactory.getTokenRepository(app).storeTokens("a", "r", -1) }
        val login = loginScreen()
        TestApp.idle()
        // A null next started activity means the login screen stayed open and started no other
        // screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test // J4 + J7 + J70: e-mail magic link, the ticket polled, tokens, user and analytics user values stored, then the main screen
    fun emailMagicLinkLogsIn() {
        val verify = emailLogin("alex@example.com")
        // Exactly one ticket was posted for the address before the verification screen opened.
        assertEquals(1, Backend.store.tickets.size)
        TestApp.started(verify, TabBarActivity::class.java)
        // The tracker's user values must carry the signed-in user 1001 and the English language
        // code.
        assertTrue("setUserValues: {userId=1001, languageCode=en}" in tracked)
        assertEquals(1001, RepositoryFactory.getLoginRepository(app).getUser()!!.id)
        assertTrue(RepositoryFactory.getTokenRepository(app).hasValidToken())
    }

    @Test // J4: an invalid e-mail shows provide_correct_email and posts nothing
    fun invalidEmailShowsItsError() {
        val login = loginScreen()
        // An address that ends at the at sign fails the check on the client, so the later check
        // finds no ticket posted.
        login.type(R.id.username, "alex@")
        login.click(R.id.login)
        TestApp.idle()
        assertEquals(translation.sign_in_start.provide_correct_email, login.findViewById<TextInputLayout>(R.id.userNameLayout).error)
        assertTrue(Backend.store.tickets.isEmpty())
    }

    @Test // J4: an unknown user gets the user-not-found dialog
    fun unknownUserShowsTheLoginErrorDialog() {
        val login = loginScreen()
        login.type(R.id.username, "nobody@example.com")
        login.click(R.id.login)
        TestApp.waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(translation.error.user_not_found_title, dialogText(R.id.title))
        assertEquals(app.getString(R.string.mail), dialogText(R.id.tvMail))
    }

    @Test // J4: no network gets the "No internet connection" dialog
    fun noNetworkShowsItsDialog() {
        val login = loginScreen()
        // The active network is cleared before the submit, so the app reports that there is no
        // connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        login.type(R.id.username, "alex@example.com")
        login.click(R.id.login)
        TestApp.waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("No internet connection", dialogText(R.id.message))
    }

    @Test // J5: account number: fewer than 7 characters is refused, a valid one logs in as J4
    fun accountNumberLogin() {
        val login = loginScreen()
        login.click(R.id.loginAccount)
        val account = next(login, LoginAccountActivity::class.java)
        assertEquals(translation.sign_in_start.sign_in, account.findViewById<TextView>(R.id.login).text.toString())
        // Six characters must be refused on the client; the seven-character account after it logs
        // in and carries the account's e-mail address to the verification screen.
        account.type(R.id.username, "700123")
        account.click(R.id.login)
        TestApp.idle()
        assertEquals(translation.sign_in_start.provide_correct_account_number, account.findViewById<TextView>(R.id.username).error)
        account.type(R.id.username, "7001234")
        account.click(R.id.login)
        val verify = next(account, EmailVerificationActivity::class.java)
        assertEquals("alex@example.com", verify.intent.getStringExtra("email"))
    }

    @Test // J6: e-mail plus account number: both checks at once, then the magic link
    fun emailAndAccountLogin() {
        val login = loginScreen("LOGIN_EMAIL_ACCOUNT")
        assertTrue(login.supportFragmentManager.fragments.first() is LoginEmailAccountFragment)
        // Both fields are wrong at once, so one submit must set an error on each field's layout.
        login.type(R.id.userEmail, "alex")
        login.type(R.id.userAccount, "7001")
        login.click(R.id.login)
        TestApp.idle()
        assertEquals(translation.sign_in_start.provide_correct_email, login.findViewById<TextInputLayout>(R.id.userEmailLayout).error)
        assertEquals(translation.sign_in_start.provide_correct_account_number, login.findViewById<TextInputLayout>(R.id.userAccountLayout).error)
        login.click(R.id.accountHelp)
        assertEquals(translation.sign_in_start.find_account_number_desc, dialogText(R.id.message))
        login.type(R.id.userEmail, "sam@example.com")
        login.type(R.id.userAccount, "7005678")
        login.click(R.id.login)
        val verify = next(login, EmailVerificationActivity::class.java)
        assertEquals("sam@example.com", verify.intent.getStringExtra("email"))
        assertEquals("7005678", verify.intent.getStringExtra("login_account"))
    }

    @Test // J7: the waiting screen's mail app, and contact support's call and resend
    fun waitingScreenAndContactSupport() {
        // Raises the number of polls the backend answers before it completes the ticket, so the
        // verification screen stays open for the whole test.
        Backend.store.db.addProperty("ticketPollsUntilCompleted", 1000) // the link is not followed here
        val verify = emailLogin("alex@example.com")
        assertEquals(translation.sign_in_verify_magic_link.open_email_app, verify.findViewById<TextView>(R.id.btnEmailApp).text.toString())
        verify.click(R.id.btnEmailApp)
        val chooser = TestApp.started(verify, "the mail chooser") { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps an intent whose selector has the e-mail app category.
        assertTrue((chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.selector!!.hasCategory(Intent.CATEGORY_APP_EMAIL))
        verify.click(R.id.contactSupport)
        val support = next(verify, ContactSupportActivity::class.java)
        support.click(R.id.llCall)
        assertEquals(Intent.ACTION_DIAL, shadowOf(support).nextStartedActivity.action)
        // Resend must post a second ticket for user 1001 and then close the support screen.
        support.click(R.id.btnEmail)
        TestApp.waitUntil("contact support to close after the resend") { support.isFinishing }
        assertEquals(2, Backend.store.tickets.values.count { it.userId == 1001 })
    }

    @Test // J8: web login: the OAuth page, the redirect marker, then the J7 ticket chain
    fun webLogin() {
        val login = loginScreen("LOGIN_KEYCLOAK_WEB")
        assertTrue(login.supportFragmentManager.fragments.first() is LoginKeyCloakFragment)
        login.click(R.id.login)
        val web = next(login, LoginKeyCloakVerificationActivity::class.java)
        val url = web.intent.getStringExtra("login_url")!!
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The user signs in on the page; its form sends the browser to the redirect marker.
        val redirect = url.replace("authentication/oauth/login", "authentication/oauthresponse/keycloak")
        // The redirect is requested the way the browser would request it, and then onPageStarted
        // hands that URL to the screen's WebView client, which shows the signing-in state and
        // follows the ticket chain.
        OkHttpClient().newCall(Request.Builder().url(redirect).build()).execute().close()
        shadowOf(webView).webViewClient.onPageStarted(webView, redirect, null)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.loading).visibility)
        assertEquals(translation.sign_in_start.signing_in, web.findViewById<TextView>(R.id.tvDescription).text.toString())
        TestApp.started(web, TabBarActivity::class.java)
        assertEquals(1001, RepositoryFactory.getLoginRepository(app).getUser()!!.id)
    }

    @Test // J9: sign-up link-out opens the browser at the fetched link; its login button opens the magic-link screen
    fun signUpLinkOut() {
        val login = loginScreen("LOGIN_EMAIL_SIGNUP_LINK")
        assertTrue(login.supportFragmentManager.fragments.first() is LoginSignupLinkFragment)
        login.click(R.id.signUp)
        // The browser opens a sign-up link with a ticket query parameter, and that ticket must be
        // the only open ticket stored in preferences.
        val browser = TestApp.started(login, "the browser") { it.action == Intent.ACTION_VIEW }
        assertTrue(browser.dataString!!.contains("signup?ticket="))
        assertEquals(setOf(browser.data!!.getQueryParameter("ticket")), prefs.getStringSet("open_ticket", null))
        login.click(R.id.login)
        val magic = next(login, LoginMagicLinkActivity::class.java)
        magic.type(R.id.username, "alex@example.com")
        magic.click(R.id.login)
        next(magic, EmailVerificationActivity::class.java)
    }

    @Test // J10: a user without terms_accepted: accept patches the user and continues
    fun termsAcceptedThenMainScreen() {
        // The seeded user for this address has no terms_accepted, so the terms dialog opens after
        // verification.
        val verify = emailLogin("sam@example.com")
        TestApp.waitUntil("the terms dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(translation.terms_and_condition_prompt.title, dialogText(R.id.title))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        TestApp.started(verify, TabBarActivity::class.java)
        // Accepting must leave a non-null terms_accepted on user 1002 in the backend.
        assertNotNull(Backend.store.user(1002)!!["terms_accepted"].takeIf { !it.isJsonNull })
    }

    @Test // J10: decline logs out (the server's session too; no user or tokens kept for the next start) and stays
    fun termsDeclinedLogsOut() {
        val verify = emailLogin("sam@example.com")
        TestApp.waitUntil("the terms dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // closeButton is the decline action of the terms dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeButton).performClick()
        // Waits until the login repository publishes LoggedOut before checking the server call,
        // the user and the tokens.
        TestApp.waitUntil("the logout") { RepositoryFactory.getLoginRepository(app).getUserUpdate().value is UserLoggedInStatus.LoggedOut }
        assertNotNull(Backend.store.received["logouts"])
        assertNull(RepositoryFactory.getLoginRepository(app).getUser())
        assertFalse(RepositoryFactory.getTokenRepository(app).hasValidToken())
        // Declining leaves the verification screen in place without starting the main screen.
        assertNull(shadowOf(verify).nextStartedActivity)
    }

    @Test // J11: login help dialog with mail and phone
    fun loginHelpDialog() {
        val login = loginScreen()
        login.click(R.id.show_help)
        assertEquals(translation.login_help.title, dialogText(R.id.title))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMail).performClick()
        // The mail entry must open a mailto: link to the app's mail string; the phone entry must
        // open the dialer.
        assertEquals("mailto:" + app.getString(R.string.mail), shadowOf(login).nextStartedActivity.dataString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhone).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(login).nextStartedActivity.action)
    }

    @Test // J12: configured demo user with an empty field reaches the main screen from both login screens
    fun hardCodedUserReachesTheMainScreen() {
        // Path prefix of the demo user's settings in the configs section.
        val user = listOf("configs", "hard_coded_user")
        for (type in listOf("LOGIN_EMAIL", "LOGIN_EMAIL_ACCOUNT")) {
            // Each login type starts like a new process with no tokens, so only the configured
            // user can get through.
            TestApp.restart()
            RepositoryFactory.getTokenRepository(app).clearTokens()
            // The backend issues this token for user 1001, so the API accepts it when the app
            // sends it.
            val token = Backend.store.issueTokens(1001)["access"] as String // one the API issued, as the config's is
            // user plus "enabled" builds the path configs, hard_coded_user, enabled; the other two
            // leaves set the user id and the access token.
            val login = loginScreen(type, user + "enabled" to true, user + "userID" to 1001, user + "accessToken" to token)
            login.click(R.id.login)
            TestApp.started(login, TabBarActivity::class.java)
            assertEquals(token, RepositoryFactory.getTokenRepository(app).getAccessToken())
        }
        // No ticket was posted in either round, because the demo user skips the magic link.
        assertTrue(Backend.store.tickets.isEmpty())
    }

    @Test // J15: a 401 refreshes the tokens with the refresh token and retries; calls that get it at once share one refresh
    fun expiredAccessTokenIsRefreshed() = runBlocking {
        TestApp.signIn()
        val tokens = RepositoryFactory.getTokenRepository(app)
        val old = tokens.getAccessToken()
        // Makes the issued access tokens invalid, so the next calls get a 401.
        Backend.store.expireAccessTokens()
        // Eight fetches run at once on the IO dispatcher and all meet the expired token together,
        // so they test the shared refresh; every one must still succeed.
        val results = (1..8).map { async(Dispatchers.IO) { RepositoryFactory.getLoginRepository(app).fetchUser(1001) } }.awaitAll()
        assertTrue(results.toString(), results.all { it is UserResult.Success })
        assertNotEquals(old, tokens.getAccessToken())
        assertTrue(tokens.hasValidToken())
    }

    @Test // J15: a refused refresh is not retried
    fun refusedRefreshEndsWithTheError() = runBlocking {
        TestApp.signIn()
        Backend.store.expireAccessTokens()
        // With no refresh token left on the backend, the refresh is refused and the fetch must end
        // in an error instead of retrying.
        Backend.store.refreshTokens.clear()
        assertTrue(RepositoryFactory.getLoginRepository(app).fetchUser(1001) is UserResult.Error)
    }
}
