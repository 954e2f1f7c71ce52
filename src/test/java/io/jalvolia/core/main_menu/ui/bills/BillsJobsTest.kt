/*
 * Robolectric tests that drive the Bills tab, and the screens it opens, through their real views.
 * They run against a JSON store behind a stub backend, which each test edits to set up its case. A
 * test signs in and opens a tab through openTab, waits for the list with billsList, then clicks
 * views and checks texts, started intents or the backend's stored state. The bills tab
 * configuration is captured when the test instance is built and written back in tearDown, so a
 * copy set by a test is undone after it. tabs is assigned by openTab and must be set before any
 * check of what it started.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.core.R
import io.jalvolia.core.TestApp
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.TabBarActivity
import io.jalvolia.core.main_menu.ui.settings.SettingsFragment
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.WebViewActivity
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.dep.BillHeaderType
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class BillsJobsTest {
    private val appStructure = RepositoryFactory.getAppStructureRepository()
    /**
     * The configuration as it was when this instance was built; tests swap in copies of it through
     * appStructure and tearDown restores this one.
     */
    private val billsConfig = appStructure.billsTabFeaturesStructure
    /**
     * lateinit: reading it before any openTab call throws UninitializedPropertyAccessException;
     * each openTab replaces it with the newly launched activity.
     */
    private lateinit var tabs: TabBarActivity

    @Before fun setUp() = TestApp.start()
    @After fun tearDown() { appStructure.billsTabFeaturesStructure = billsConfig; TestApp.stop() }

    /**
     * A getter, so each read goes back to the store and sees earlier additions and removals; Gson
     * hands back the stored array itself, so editing it changes the backend's data for billing
     * account BA-1.
     */
    private val transactions get() = Backend.store.db["transactions"].asJsonObject["BA-1"].asJsonArray

    /** Signs in, starts the app from its launcher and opens [tab] from the bottom bar. */
    private fun openTab(tab: MenuScreen, fragment: Class<*> = BillsFragment::class.java): View {
        TestApp.signIn()
        tabs = TestApp.fromLauncher()
        // tab.menuItemId is the bottom bar item's view id, so the click selects the tab as a tap
        // would.
        tabs.findViewById<View>(tab.menuItemId).performClick()
        TestApp.idle()
        // first throws NoSuchElementException if no fragment of the given class is attached;
        // BillsFragment is the default and the Account tab passes SettingsFragment.
        return tabs.supportFragmentManager.fragments.first { fragment.isInstance(it) }.requireView()
    }

    /**
     * The Bills tab as the app shows it on its next start: its delivery header is fetched only when a
     * billing account is already cached, which the first start's fetch does.
     */
    private fun billsOnNextStart(): View {
        openTab(MenuScreen.BILLS)
        // Waiting for a cached row in the local database makes the second start take the path that
        // also fetches the delivery header.
        TestApp.waitUntil("the billing account") { EliqDatabase.getInstance(TestApp.app).billingAccountsDAO().get().isNotEmpty() }
        // A second sign-in and launcher start; tabs now points at this newer activity.
        return openTab(MenuScreen.BILLS)
    }

    /**
     * More than one item is required, so a list holding only a single row doesn't count as loaded;
     * the layout afterwards lets holders be looked up by position.
     */
    private fun billsList(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.list).also { list ->
        TestApp.waitUntil("transactions") { (list.adapter?.itemCount ?: 0) > 1 }
        TestApp.laidOut(list)
    }

    /**
     * findViewById yields a platform type here, so a missing id fails with a NullPointerException
     * when .text is read.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Only the most recently shown dialog is searched, so this must run right after the dialog in
     * question appears.
     */
    private fun clickDialogButton(id: Int) = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(id).performClick()

    /** J36: the account-balance header (balance, date, pay, info, delivery settings) and the transactions list. */
    @Test
    fun j36BillsListWithAccountBalance() {
        val view = billsOnNextStart()
        val list = billsList(view)
        // Seven is the six seeded transactions plus the header row that sits at position 0.
        assertEquals(7, list.adapter!!.itemCount)
        TestApp.waitUntil("balance") { text(view, R.id.tvAmount).isNotEmpty() }
        assertEquals(Utilities.getCurrencyFormattedValue(1240.5, 2), text(view, R.id.tvAmount))
        assertTrue(text(view, R.id.tvBalanceDate).startsWith("Updated "))
        assertTrue(view.findViewById<View>(R.id.btnPayment).isShown)
        // The delivery status (paper in the seed) picks the paper header row.
        TestApp.waitUntil("paper header") { list.findViewHolderForAdapterPosition(0) is BillRecyclerViewAdapter.HeaderPaperBillsViewHolder || run { billsList(view); false } }
        TestApp.frame()
        assertEquals("Change to digital bills", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tvChangeToDigital))
        view.findViewById<View>(R.id.imgInfo).performClick()
        assertTrue(TestApp.dialogTexts().contains("About your balance"))
    }

    /** J36: the next page is fetched (cursor = last id) when the end of the list is reached. */
    @Test
    fun j36LoadsTheNextPageAtTheEnd() {
        // Six older transactions, so the first page (limit 10) leaves two for the next one.
        (1..6).forEach { n ->
            transactions.add(transactions[1].deepCopy().asJsonObject.apply {
                // deepCopy leaves the seeded row untouched; the id and number built from n keep
                // the six copies distinct from each other.
                addProperty("id", "T-1$n"); addProperty("transaction_number", "20000$n"); addProperty("created_date", "2024-0$n-10T08:00:00")
            })
        }
        val view = openTab(MenuScreen.BILLS)
        val list = billsList(view)
        // With six added, the store holds twelve transactions: a first page of ten plus one extra
        // row gives 11, and the two left over bring the count to 13.
        assertEquals(11, list.adapter!!.itemCount)
        // RecyclerView clamps the oversized offset at the end of its content, so this lands on the
        // last item.
        list.scrollBy(0, 100000)
        TestApp.waitUntil("the next page") { list.adapter!!.itemCount == 13 }
    }

    /** J36: a LATEST_BILL header shows the latest invoice and takes it out of the list. */
    @Test
    fun j36LatestBillHeader() {
        // copy keeps every other setting of the captured configuration, so only the header type
        // and its features change.
        appStructure.billsTabFeaturesStructure = billsConfig.copy(headerType = BillHeaderType.LATEST_BILL,
            headerFeatures = listOf(CardFeature.AMOUNT, CardFeature.STATUS, CardFeature.DUE_DATE, CardFeature.PAYMENT_BUTTON))
        val view = openTab(MenuScreen.BILLS)
        assertEquals(6, billsList(view).adapter!!.itemCount)
        assertEquals(Utilities.getCurrencyFormattedValue(1240.5, 2), text(view, R.id.tvBillAmount))
        assertEquals("Not paid", text(view, R.id.tvStatus))
        assertTrue(text(view, R.id.tvDueDate).startsWith("Due "))
        assertTrue(view.findViewById<View>(R.id.btnPayment).isShown)
    }

    /** J36: no header (NONE) and no transactions: the empty state. */
    @Test
    fun j36NoHeaderAndNoTransactions() {
        appStructure.billsTabFeaturesStructure = billsConfig.copy(headerType = BillHeaderType.NONE)
        // JsonArray.remove(0) shifts the rest down, so index 0 always holds the next element until
        // the array is empty.
        while (transactions.size() > 0) transactions.remove(0)
        val view = openTab(MenuScreen.BILLS)
        TestApp.waitUntil("the empty state") { view.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        // With neither rows nor a header, the list and the app bar are both hidden, leaving only
        // the no-data text.
        assertEquals(View.GONE, view.findViewById<View>(R.id.list).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.appBarLayout).visibility)
    }

    /** J37: a bill's PDF opens under the configured name prefix; a failed fetch shows the error dialog. */
    @Test
    fun j37ViewBillPdf() {
        val view = openTab(MenuScreen.BILLS)
        val list = billsList(view)
        // Position 1 is the first transaction row, after the row at position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.llDownload).performClick()
        val open = TestApp.started(tabs) { it.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        assertEquals("com.example.energyapp.provider", open.data!!.authority)
        // The content URI's last path segment is read as a file name directly under cacheDir,
        // where the check expects the downloaded PDF.
        val file = File(TestApp.app.cacheDir, open.data!!.lastPathSegment!!)
        // %PDF is the signature every PDF file begins with, so the file holds the fetched document
        // rather than an error body.
        assertTrue(file.name.startsWith(billsConfig.sharedPdfNamePrefix) && file.readText().startsWith("%PDF"))

        // The list keeps its loaded rows, so the click at position 3 asks the backend for a
        // transaction it no longer has (T-4 in the seed's order).
        transactions.removeAll { it.asJsonObject["id"].asString == "T-4" }
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.llDownload).performClick()
        TestApp.waitUntil("the error dialog") { TestApp.dialogTexts().contains("Error") }
    }

    /** J38: pay opens the backend's payment page, which closes at the payment_url marker. */
    @Test
    fun j38PayABill() {
        val view = openTab(MenuScreen.BILLS)
        billsList(view)
        view.findViewById<View>(R.id.btnPayment).performClick()
        val web = TestApp.next(tabs, WebViewActivity::class.java)
        val webView = web.findViewById<WebView>(R.id.webView)
        // The payment page's address ends in the billing account id.
        assertEquals("http://127.0.0.1:18080/payments/BA-1", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // The page start is reported to the client by hand, since Robolectric's WebView loads no
        // pages; a start at the payment page itself must leave the activity open.
        client.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        assertFalse(web.isFinishing)
        // A start at the payment_url path on the same host is the marker that closes the activity.
        client.onPageStarted(webView, "http://127.0.0.1:18080" + web.getString(R.string.payment_url), null)
        assertTrue(web.isFinishing)
    }

    /** J38: when no payment URL comes back the general error dialog shows. */
    @Test
    fun j38PaymentUrlErrorShowsTheErrorDialog() {
        val view = openTab(MenuScreen.BILLS)
        billsList(view)
        // Removing the account only after the list has loaded leaves the screen intact while the
        // payment-URL request comes back empty.
        Backend.store.db["billingAccounts"].asJsonArray.removeAll { it.asJsonObject["id"].asString == "BA-1" }
        view.findViewById<View>(R.id.btnPayment).performClick()
        TestApp.waitUntil("the error dialog") { TestApp.dialogTexts().contains("Error") }
        // generateSequence drains every activity started from tabs until it yields null; none of
        // them may be the web view.
        assertTrue(generateSequence { shadowOf(tabs).nextStartedActivity }.none { it.component?.className == WebViewActivity::class.java.name })
    }

    /** J39: paper → digital with a valid e-mail: Save follows the input, POST then re-GET, success dialog. */
    @Test
    fun j39ChangeToDigitalBills() {
        val view = billsOnNextStart()
        val list = billsList(view)
        // billsList runs on every check, so the list is laid out again before the holder at 0 is
        // read.
        TestApp.waitUntil("paper header") { billsList(view).findViewHolderForAdapterPosition(0) is BillRecyclerViewAdapter.HeaderPaperBillsViewHolder }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cb_change_to_digital).performClick()
        val settings = TestApp.next(tabs, BillSettingsActivity::class.java)
        TestApp.frame()
        val save = settings.findViewById<View>(R.id.button_save)
        val email = settings.findViewById<TextView>(R.id.etEmail)
        // Save starts disabled while the paper setting is unchanged.
        assertFalse(save.isEnabled)
        settings.findViewById<View>(R.id.radio_button_digital).performClick()
        TestApp.frame()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.tilEmail).visibility)
        // Choosing digital shows the e-mail field, filled with the address the account already
        // has.
        assertEquals("alex@example.com", email.text.toString())
        assertTrue(save.isEnabled)
        // An address without a domain disables Save; the complete address below enables it again.
        email.text = "alex@"
        TestApp.frame()
        assertFalse(save.isEnabled)
        email.text = "bills@example.com"
        TestApp.frame()
        save.performClick()
        TestApp.waitUntil("the success dialog") { TestApp.dialogTexts().contains("Done") }
        // The backend's stored delivery record shows that the POST reached it with the typed
        // address.
        val status = Backend.store.db["billDelivery"].asJsonObject["BA-1"].asJsonObject
        assertEquals("email", status["billDeliveryType"].asString)
        assertEquals("bills@example.com", status["emailAddress"].asString)
        // Confirming the success dialog finishes the settings screen.
        clickDialogButton(R.id.positiveButton)
        assertTrue(settings.isFinishing)
    }

    /** J56: Settings' FAQ, top-up and privacy rows open their pages in the app; share sends the link. */
    @Test
    fun j56InAppWebPages() {
        val view = openTab(MenuScreen.ACCOUNT, SettingsFragment::class.java)
        val list = view.findViewById<RecyclerView>(R.id.list)
        // row finds the TextView showing label by a depth-first walk of the laid-out list, then
        // climbs to the nearest ancestor that has a click listener, the view that takes the tap.
        fun row(label: String): View {
            var found: View? = null
            fun walk(v: View) {
                // found == null keeps the first match; later TextViews with the same text are
                // ignored.
                if (found == null && v is TextView && v.text.toString() == label) found = v
                if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            TestApp.waitUntil("the $label row") { walk(TestApp.laidOut(list)); found != null }
            var v = found!!
            while (!v.hasOnClickListeners()) v = v.parent as View
            return v
        }
        var web: WebViewActivity? = null
        // Each row opens its own WebViewActivity; web ends at the FAQ page, the last one, whose
        // share button is checked below.
        for ((label, link) in listOf("Top up" to R.string.top_up_link, "Privacy policy" to R.string.privacy_policy_link, "FAQ" to R.string.faq_link)) {
            row(label).performClick()
            web = TestApp.next(tabs, WebViewActivity::class.java)
            assertEquals(web.getString(link), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
        web!!.findViewById<View>(R.id.buttonShare).performClick()
        val chooser = TestApp.started(web) { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent carries the
        // link as plain text.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(web.getString(R.string.faq_link), shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** J56: a PDF link's share button downloads the file and shares it through the app's FileProvider. */
    @Test
    fun j56SharePdfLinkAsFile() {
        // As on a device, the public Download folder lies in the external storage that the provider's paths name.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // The download writes into the public Download folder, so write access to external storage
        // is granted first.
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openTab(MenuScreen.BILLS)
        // Opens the PDF link directly, without going through any Settings row.
        Utilities.openWeb(tabs, "http://127.0.0.1:18080/docs/terms.pdf", "Terms")
        val web = TestApp.next(tabs, WebViewActivity::class.java)
        web.findViewById<View>(R.id.buttonShare).performClick()
        val shared = TestApp.started(web) { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI path is the provider's external root followed by the file's path under external
        // storage, Download/terms.pdf.
        assertEquals("content://com.example.energyapp.provider/external/Download/terms.pdf", uri.toString())
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "terms.pdf").readText().startsWith("%PDF"))
    }

    /** J39: digital → paper asks to confirm; a failed POST shows the failure dialog. */
    @Test
    fun j39ChangeToPaperConfirmsAndReportsFailure() {
        // Setting the account to e-mail delivery in the store makes the header the digital one on
        // the next start.
        Backend.store.db["billDelivery"].asJsonObject["BA-1"].asJsonObject.apply { addProperty("billDeliveryType", "email"); addProperty("emailAddress", "alex@example.com") }
        val view = billsOnNextStart()
        TestApp.waitUntil("digital header") { billsList(view).findViewHolderForAdapterPosition(0) is BillRecyclerViewAdapter.HeaderDigitalBillsViewHolder }
        billsList(view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnSettings).performClick()
        val settings = TestApp.next(tabs, BillSettingsActivity::class.java)
        TestApp.frame()
        settings.findViewById<View>(R.id.radio_button_paper).performClick()
        TestApp.frame()
        // Choosing paper hides the e-mail field, as paper needs no address.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tilEmail).visibility)
        settings.findViewById<View>(R.id.button_save).performClick()
        // Save asks for confirmation before anything is posted.
        assertTrue(TestApp.dialogTexts().contains("Change to paper bills"))
        // Deleting the account's delivery record before the confirmation makes the POST fail.
        Backend.store.db["billDelivery"].asJsonObject.remove("BA-1")
        clickDialogButton(R.id.positiveButton)
        TestApp.waitUntil("the failure dialog") { TestApp.dialogTexts().contains("Something went wrong") }
    }

}
