/*
 * Shows the user's notifications grouped into category tabs. Unless a feature flag hides the page,
 * setUpView inflates the layout and asks the view model to fetch data. The notificationData
 * observer then builds one radio button per category and the list adapter, and patches the read
 * count. Picking a tab asks the view model for that category's items and reloads the adapter.
 * Adapter callbacks either download an invoice, whose result arrives through the invoiceUrl
 * observer, or open an insights screen.
 */
package io.jalvolia.core.notifications

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.analytics.events.ViewTransaction
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.listener.NotificationAdapterListener
import io.jalvolia.core.main_menu.ui.bills.toTrackingEvent
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCaseImpl
import io.jalvolia.core.notifications.adapter.NotificationsAdapter
import io.jalvolia.core.notifications.data.NotificationsViewModel
import io.jalvolia.core.notifications.data.NotificationsViewModelFactory
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.android.synthetic.main.activity_notifications.*
import okhttp3.internal.EMPTY_RESPONSE

class NotificationsActivity:
    BaseActivity(), RadioGroup.OnCheckedChangeListener, NotificationAdapterListener {

    /**
     * Filled in initCategoryRadioGroup before initNotificationAdapter reads it. A category's index
     * here is also its radio button's id.
     */
    private lateinit var categoryList: MutableList<String>
    /**
     * The "type" intent extra. When it names a known category, that tab is selected once the list
     * is built.
     */
    private var intentType: String? = null
    private lateinit var notificationsAdapter: NotificationsAdapter
    override val screen = Screen.NOTIFICATIONS
    /**
     * Lazy, so the view model and its repositories are first created inside setUpView, after
     * onCreate has started.
     */
    private val notificationsViewModel by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the flag is on, the real layout, fetch and observers are never set up.
        if (MutableFeatures.create(this).hideNotificationsPage.value)
            setNotImplementedView()
        else
            setUpView()
    }

    private fun setUpView() {
        setContentView(R.layout.activity_notifications)
        intentType = intent.getStringExtra("type")

        with(notificationsViewModel.getNotificationViewTranslation()) {
            hideNotificationIcon()
            setBackArrow()
            setTitle(notifications)

            rvNotifications.run{ setScrollShadow(this) }

            // The loading dialog shown here stays up until the observer gets its first non-null
            // value.
            fetchNotifications()

            tvNoData.text = you_have_no_notifications
            notificationsViewModel.notificationData.observe(this@NotificationsActivity) {
                // Null values are skipped, so nothing is built and the dialog stays open.
                it ?: return@observe
                dismissLoadingDialog()
                // Must run before initNotificationAdapter, which reads categoryList to preselect
                // the intent's category.
                initCategoryRadioGroup()
                initNotificationAdapter()

                // Runs only after the adapter has been built from the loaded data, on every
                // non-null value.
                notificationsViewModel.patchReadCount()
            }

            initBillsObserver()
        }
    }

    private fun initBillsObserver() {
        // Dismisses the dialog that onDownloadBillClicked opened.
        notificationsViewModel.invoiceUrl.observe(this) { url ->
            dismissLoadingDialog()
            // The view model reports a failed invoice lookup by posting EMPTY_RESPONSE. That shows
            // an error dialog instead of opening a PDF.
            if (url == EMPTY_RESPONSE)
                DialogFactory.buildErrorDialog(this).show()
            else
                Utilities.openPDFContent(this,
                    url.byteStream(),
                    notificationsViewModel.getItemBlocks().sharedPdfNamePrefix)
        }
    }

    private fun initCategoryRadioGroup() {
        categoryList = ArrayList()
        categoryList.addAll(notificationsViewModel.getCategories())

        // One button per category. For categories [a, b, c], the buttons get ids 0, 1 and 2,
        // matching the indexes getFilteredItem takes.
        val rbArr = arrayOfNulls<RadioButton>(categoryList.size)

        val lp1 = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val lp2 = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val lpRadSmall = resources.getDimension(R.dimen.margin_large).toInt()
        val lpRadMedium = resources.getDimension(R.dimen.margin_standard).toInt()
        val lpRadManySmall = resources.getDimension(R.dimen.margin_extra_short).toInt()

        // Every button after the first has no start margin and medium top, end and bottom margins.
        lp1.setMargins(0, lpRadMedium, lpRadMedium, lpRadMedium)

        // The first button gets a short start margin instead of none
        lp2.setMargins(
            lpRadManySmall, lpRadMedium, lpRadMedium, lpRadMedium
        )

        for (i in rbArr.indices) {
            rbArr[i] = RadioButton(
                this@NotificationsActivity, null, 0, R.style.eliqNotificationRadioButton
            )

            rbArr[i]?.layoutParams = if (i == 0) lp2 else lp1

            rbArr[i]?.run {
                text = notificationsViewModel.getTypeTranslation(
                    categoryList[i]
                )
                id = i
                elevation = resources.getDimension(R.dimen.cardElevation)
                setPadding(lpRadSmall, 0, lpRadSmall, 0)
            }
            rgCategory.addView(rbArr[i])
        }

        // The first tab is checked before the listener is attached, so this initial check does not
        // call onCheckedChanged or filter the list.
        if (rbArr.isNotEmpty()) rbArr.first()?.isChecked = true
        rgCategory.setOnCheckedChangeListener(this@NotificationsActivity)
    }

    private fun fetchNotifications() {
        showLoadingDialog()
        notificationsViewModel.fetchNotifications()
    }

    private fun initNotificationAdapter() {
        // The full unfiltered list. The no-data text and the list view swap visibility based on
        // whether it is empty.
        val notificationsList = notificationsViewModel.getNotificationsList()
        notificationsAdapter = NotificationsAdapter(
            this,
            this,
            notificationsViewModel.translations
        ).also {
            it.addItems(notificationsList)
            it.addViews(notificationsViewModel.getViewList())
        }

        rvNotifications.apply {
            adapter = notificationsAdapter
            layoutManager = LinearLayoutManager(
                this@NotificationsActivity,
                RecyclerView.VERTICAL,
                false
            )
            visibleIf(notificationsList.isNotEmpty())
        }

        tvNoData.visibleIf(notificationsList.isEmpty())

        intentType?.let {
            // Checking the id after the listener is attached runs onCheckedChanged, which shows
            // only that category.
            if (categoryList.contains(it)) rgCategory.check(categoryList.indexOf(it))
        }
    }

    private fun updateAdapter(list: ArrayList<Notification>) {
        // The adapter exists only after the first data arrives. Before that, just the empty and
        // non-empty views are toggled.
        if (::notificationsAdapter.isInitialized) {
            notificationsAdapter.addItems(list)
            notificationsAdapter.addViews(notificationsViewModel.getViewList(list))
        }
        rvNotifications.visibleIf(list.isNotEmpty())
        tvNoData.visibleIf(list.isEmpty())
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // checkedId is the category's index, since each button's id was set to its position.
        updateAdapter(notificationsViewModel.getFilteredItem(checkedId))
    }

    override fun onDownloadBillClicked(item: Notification) {
        showLoadingDialog()
        // Analytics is sent only when a matching invoice is found. The URL fetch runs either way,
        // and its result comes back through invoiceUrl.
        notificationsViewModel.findInvoice(item.event.source.id)?.let {
            analyticsRepository.track(
                it.toTrackingEvent(ViewTransaction.OpenedFrom.NOTIFICATIONS_LIST)
            )
        }
        notificationsViewModel.fetchInvoiceUrl(item.event.source.id)
    }

    override fun onClickOutageWebLink(title: String) {
        // Always opens the same string-resource link, with the outage title passed along.
        Utilities.openWeb(this, getString(R.string.web_link), title)
    }

    override fun onReportClicked() {
        startActivity(
            FragmentActivity.newInsightsFragmentIntent(this, InsightsPeriod.MONTH)
        )
    }

    /**
     * The anomaly's date string goes unchanged to the day-period insights screen.
     */
    override fun onDailyAnomalyClicked(date: String) {
        startActivity(
            FragmentActivity.newInsightsFragmentIntent(this, InsightsPeriod.DAY, date)
        )
    }

    private fun getViewModel(): NotificationsViewModel {
        // A single billing repository instance serves both the factory and the bills use case.
        val billsRepository = RepositoryFactory.getBillingRepository(this)
        val viewModelFactory = NotificationsViewModelFactory(
            notificationsRepository = RepositoryFactory.getNotificationsRepository(this),
            billingRepository = billsRepository,
            getBillsUseCase = GetBillsUseCaseImpl(billsRepository),
            translations = RepositoryFactory.getTranslationRepository(this).getTranslation()
        )

        // ViewModelProvider returns the existing instance when one is held for this activity, so
        // the factory is used only when none exists yet.
        return ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
    }
}
