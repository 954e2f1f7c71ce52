/*
 * Keeps the notification screen's state. fetchNotifications loads the list on the IO dispatcher
 * and posts it into notificationData. The queries (categories, view types, filtering, unread ids)
 * read that LiveData's current value, so they see an empty list until a fetch has been delivered.
 * patchReadCount sends the unread ids to the repository and then resets the shared
 * AppData.notificationCount. Invoices come either as a downloadable body from the billing
 * repository or from the bills use case's already loaded invoices.
 */
package io.jalvolia.core.notifications.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCase
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.utilities.extensions.isNull
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.NotificationCategories
import io.jalvolia.eliqmodels.notifications.ReplaceNotification
import io.jalvolia.eliqmodels.notifications.ReplaceNotificationItem
import io.jalvolia.eliqmodels.translation.NotificationsView
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_RESPONSE

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val billingRepository: BillingRepository,
    private val getBillsUseCase: GetBillsUseCase,
    val translations: Translation
) : ViewModel() {
    private val _invoiceUrl = MutableLiveData<ResponseBody>()
    val invoiceUrl: LiveData<ResponseBody> = _invoiceUrl
    private val _notificationData = MutableLiveData<List<Notification>>()
    val notificationData: LiveData<List<Notification>> = _notificationData
    /**
     * Keys are remote category names. getTypeTranslation reads the values as Strings.
     */
    private val categoryTranslationMap: LinkedHashMap<String, Any> = translations.notifications_categories

    fun fetchNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = notificationsRepository.fetchNotifications()
            // postValue is needed because this runs off the main thread. getNotificationsList sees
            // the new list only after the main thread delivers it.
            _notificationData.postValue(result)
        }
    }

    fun patchReadCount() {
        val replaceNotificationData = ReplaceNotification().apply {
            add(ReplaceNotificationItem())
        }
        // Ids are collected from the current list before the coroutine starts. If nothing is
        // unread, no request is sent and the badge count is left unchanged.
        getCommaSeparatedIds().also {
            if (it.isNotEmpty()) viewModelScope.launch(Dispatchers.IO) {
                notificationsRepository.patchUserNotifications(
                    it,
                    replaceNotificationData
                )
                // This runs once patchUserNotifications returns. Its return value is not read
                // here.
                AppData.notificationCount.postValue(0)
            }
        }
    }

    fun fetchInvoiceUrl(invoiceId: String) {
        // Any non-Success result posts EMPTY_RESPONSE, so every call ends with a value for
        // observers. An empty body marks the failure case.
        viewModelScope.launch {
            val result = billingRepository.getInvoiceUrl(invoiceId)
            if (result is Result2.Success) {
                _invoiceUrl.postValue(result.data)
            } else {
                _invoiceUrl.postValue(EMPTY_RESPONSE)
            }
        }
    }

    /**
     * joinToString uses ", " by default. For example, unread ids "a" and "b" give "a, b", and an
     * empty string when everything is read.
     */
    private fun getCommaSeparatedIds() =
        getNotificationsList().filter { !it.read }
            .map { it.id }
            .joinToString()

    /**
     * ALL comes first, followed by the repository's types. distinct keeps the first occurrence, so
     * a repository type equal to ALL's remote name is not repeated. getFilteredItem relies on this
     * order for its positions.
     */
    fun getCategories(): List<String> {
        val result = arrayListOf<String>()
        result.add(NotificationCategories.ALL.remoteName)
        result.addAll(notificationsRepository.getNotificationTypes())
        return result.distinct()
    }

    /**
     * An untranslated type falls back to the raw type string.
     */
    fun getTypeTranslation(type: String) = (categoryTranslationMap[type] ?: type) as String

    /**
     * Returns one ordinal per notification, in list order, and ALL for unknown types. For example,
     * a BILL_CREATED event whose source or amount is null yields ALL.ordinal instead of
     * BILL_CREATED.ordinal.
     */
    fun getViewList(notifications: List<Notification>? = null): List<Int> {
        val category = arrayListOf<Int>()
        (notifications ?: getNotificationsList()).map {
            when (it.event.type) {
                NotificationCategories.POWER_OUTAGE_UPDATE.remoteName -> {
                    category.add(NotificationCategories.POWER_OUTAGE_UPDATE.ordinal)
                }
                NotificationCategories.DAILY_ANOMALY.remoteName -> {
                    category.add(NotificationCategories.DAILY_ANOMALY.ordinal)
                }
                NotificationCategories.BILL_CREATED.remoteName -> {
                    category.add(
                        if (it.event.source.isNull() || it.event.source?.amount.isNull()) {
                            NotificationCategories.ALL
                        } else {
                            NotificationCategories.BILL_CREATED
                        }.ordinal
                    )
                }
                NotificationCategories.REPORT_CREATED.remoteName -> {
                    category.add(
                        if (it.event.source.isNull()) {
                            NotificationCategories.ALL
                        } else {
                            NotificationCategories.REPORT_CREATED
                        }.ordinal
                    )
                }
                else -> category.add(NotificationCategories.ALL.ordinal)
            }
        }
        return category
    }

    /**
     * Categories are rebuilt on every call, so position must fall within the current getCategories
     * list.
     */
    fun getFilteredItem(position: Int): ArrayList<Notification> {
        val category = getCategories()[position]
        val arrayList = arrayListOf<Notification>()
        val notificationData = getNotificationsList()
        if (category == NotificationCategories.ALL.remoteName) {
            arrayList.addAll(notificationData)
        } else {
            notificationData.forEach {
                if (category == it.event.type) {
                    arrayList.add(it)
                }
            }
        }
        return arrayList
    }

    /**
     * Returns an empty list before the first fetch has been delivered.
     */
    fun getNotificationsList(): List<Notification> =
        notificationData.value ?: emptyList()

    fun getNotificationViewTranslation(): NotificationsView = translations.notifications_view

    fun getItemBlocks(): BillsTabFeatures = billingRepository.itemBlocks

    /**
     * Reads the use case's current invoices value without triggering a load. Returns null unless
     * that value is Success and it contains the id.
     */
    fun findInvoice(id: String): BillingInvoice? {
        val result = getBillsUseCase.getInvoices().value
        if (result is TransactionsData.Success) {
            return result.data.find {
                it.id == id
            }
        }
        return null
    }
}
