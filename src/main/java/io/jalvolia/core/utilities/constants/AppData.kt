/*
 * Process-wide singleton holding shared app state. It keeps brand config, Firebase token and
 * instance id, and notification settings, plus LiveData that screens observe for outages,
 * notification count and invoice details. brandConfig is lateinit, so reading it before assignment
 * throws UninitializedPropertyAccessException.
 */
package io.jalvolia.core.utilities.constants

import androidx.lifecycle.MutableLiveData
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.dep.BrandConfig
import io.jalvolia.eliqmodels.supply_status.OutagesResponse
import io.jalvolia.network.service.remote.notifications.NotificationSetting

object AppData {
    @Deprecated("Don't reference this object directly, it'll be refactored away soon, replace with AppStructureRepository and corresponding use case")
    lateinit var brandConfig: BrandConfig

    // The Firebase messaging token
    var fcmToken: String? = null

    // The Firebase instance id
    var instanceId: String? = null

    // The current notification settings
    var notificationSettings: List<NotificationSetting>? = null
    val outages: MutableLiveData<OutagesResponse> = MutableLiveData()
    val notificationCount: MutableLiveData<Int> = MutableLiveData()

    // Hold invoice related data
    object Invoices {
        // Starts at NONE, while email and suggestedEmail start with no value until posted.
        val billingType = MutableLiveData(BillDeliveryType.NONE)
        val email = MutableLiveData<String>() // Primary email
        val suggestedEmail = MutableLiveData<String>()
    }
}
