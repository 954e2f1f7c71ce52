package io.jalvolia.core.main_menu.ui.bills

import android.text.InputType
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BillSettingsViewModel(private val billingRepository: BillingRepository) : ViewModel() {

    /**
     * This is a one-time snapshot of the repository taken at construction. It is null if nothing
     * has been loaded yet, and it serves as the baseline for "changed".
     */
    private val currentBillType = billingRepository.billingType.value
    /**
     * Only an existing DIGITAL setting starts from the stored e-mail. Every other case, including
     * null, starts from the suggested e-mail.
     */
    private val currentEmail = when (currentBillType) {
        null -> billingRepository.suggestedEmail.value
        BillDeliveryType.DIGITAL -> billingRepository.email.value
        BillDeliveryType.PAPER -> billingRepository.suggestedEmail.value
        BillDeliveryType.NONE -> billingRepository.suggestedEmail.value
    }

    private val billType: MutableLiveData<BillDeliveryType> = MutableLiveData(currentBillType)
    val billEmail: MutableLiveData<String?> = MutableLiveData(currentEmail)
    private val updateStatusResponse: LiveData<BillingRepository.UpdateStatus> = billingRepository.updateStatusResponse

    val selectedRbId = MutableLiveData<Int>()
    /**
     * Each source recomputes using the other source's current value, so a change to either the
     * e-mail or the type re-evaluates the button.
     */
    val saveButtonEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(billEmail) { value = isDataValidAndChanged(it, billType.value) }
        addSource(billType) { value = isDataValidAndChanged(billEmail.value, it) }
    }

    /**
     * This is fixed from the original type and does not follow later type changes.
     */
    val emailInputType = if (currentBillType == BillDeliveryType.PAPER) {
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    } else {
        0
    }

    /**
     * The e-mail field is shown only while DIGITAL is selected.
     */
    val emailVisibility: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(billType) {
            value = when (it) {
                BillDeliveryType.DIGITAL -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Posts [type] to [billType].
     * This LiveData is observed by [BillSettingsActivity].
     *
     * @param type one of the three types specified in [BillDeliveryType] enum
     */
    fun updateBillDeliveryType(type: BillDeliveryType) {
        // The value is posted, so it is applied later on the main thread. If several posts happen
        // before that, only the last one is delivered.
        billType.postValue(type)
    }

    /**
     * Updates [selectedRbId]. This method is called when [billType] is changed only.
     *
     * @param resourceId id of the RadioButton, can be retrieved via [BillSettingsActivity.toResourceId]
     */
    fun updateSelectedRadioButton(@IdRes resourceId: Int) {
        selectedRbId.postValue(resourceId)
    }

    /**
     * Current [billType] and [billEmail] are sent to the remote billing service through [billingRepository].
     */
    fun saveChanges() {
        // The launch is not tied to this view model. The result arrives through the repository's
        // updateStatusResponse.
        GlobalScope.launch(Dispatchers.IO) {
            billingRepository.setBillDeliveryStatusRemote(billType.value, billEmail.value)
        }
    }

    fun getBillType(): LiveData<BillDeliveryType> {
        return billType
    }

    fun getUpdateStatusResponse(): LiveData<BillingRepository.UpdateStatus> {
        return updateStatusResponse
    }

    fun clearUpdateStatus() {
        billingRepository.clearUpdateStatus()
    }

    /**
     * Decides whether saving is allowed for the selected [type]:
     *
     * 1. DIGITAL: save enabled if [email] is valid and either the bill type or the e-mail
     *  differs from [currentBillType] / [currentEmail]
     * 2. PAPER: save enabled if the bill type differs from [currentBillType]
     * 3. NONE or no type: save disabled
     *
     * @param email current billEmail of this [BillSettingsViewModel]
     * @param type current billType of this [BillSettingsViewModel]
     *
     * @return true if the save button should be enabled
     */
    private fun isDataValidAndChanged(email: String?, type: BillDeliveryType?): Boolean {
        val dataValid = isMailValid(email)
        // Changes are compared with the snapshot. For example, if the original type is PAPER with
        // a suggested e-mail, choosing DIGITAL with that same e-mail still enables save because
        // the type changed.
        val emailChanged = email != currentEmail
        val billTypeChanged = type != currentBillType

        return when(type) {
            BillDeliveryType.DIGITAL -> dataValid && (billTypeChanged || emailChanged)
            BillDeliveryType.PAPER -> billTypeChanged
            BillDeliveryType.NONE -> false
            null -> false
        }
    }

    private fun isMailValid(email: String?): Boolean {
        // A null e-mail is invalid without calling Utilities.
        return if (email == null) false else Utilities.isEmailValid(email)
    }
}
