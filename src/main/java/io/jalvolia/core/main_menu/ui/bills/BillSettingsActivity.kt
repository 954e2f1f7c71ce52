/*
 * Lets the user choose digital or paper bill delivery and save that choice remotely, then shows
 * the result in a dialog that closes the screen. The view model's bill type drives which radio
 * button is selected, and radio changes are written back into that same bill type. Save asks for
 * confirmation for paper, shows a loading dialog and starts the save. The update status observer
 * then hides the loading dialog and shows a success or error dialog. All observers are attached
 * before presetBillType runs, so a preset type coming from the intent reaches the UI.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.radiobutton.MaterialRadioButton
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityBillSettingsBinding
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.LoadingDialog
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.updateTextAppearance
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.screens.Screen

class BillSettingsActivity : BaseActivity() {

    companion object {
        /**
         * The intent value is compared with the names of the BillDeliveryType values; anything
         * else is ignored.
         */
        const val INTENT_EXTRA_PRESELECTED_TYPE = "preselected_type"
    }

    /**
     * Assigned in initiateSave, hidden when a status arrives and dismissed in onStop.
     */
    private var loadingDialog: LoadingDialog? = null

    override val screen: Screen = Screen.BILL_SETTING

    /**
     * Created on first access, which happens in initBinding during onCreate.
     */
    private val billSettingsViewModel: BillSettingsViewModel by lazy {
        billSettingsViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(billSettingsViewModel)

        setBackArrow()
        hideNotificationIcon()

        setTitle(translation.cge_bill_settings.bill_settings)

        // Each bill type is turned into a radio button id and stored in selectedRbId; NONE
        // produces -1.
        billSettingsViewModel.getBillType().observe(this, Observer { billType ->
            billSettingsViewModel.updateSelectedRadioButton(billType.toResourceId())
        })

        findViewById<RadioGroup>(R.id.radio_group_bills)
            .setOnCheckedChangeListener { _, id ->
                if (id != 0) {
                    // An id of 0 is skipped, while any other id is mapped by toBillingType, and
                    // ids other than the two buttons become NONE.
                    billSettingsViewModel.updateBillDeliveryType(id.toBillingType())
                }

                // Both buttons are restyled after every change, so the button that was just
                // unchecked updates as well.
                findViewById<MaterialRadioButton>(R.id.radio_button_digital).updateTextAppearance()
                findViewById<MaterialRadioButton>(R.id.radio_button_paper).updateTextAppearance()
            }

        findViewById<Button>(R.id.button_save).setOnClickListener {
            // Only PAPER needs confirmation, and initiateSave runs through the dialog's lambda;
            // every other type saves at once.
            if (billSettingsViewModel.getBillType().value == BillDeliveryType.PAPER) {
                DialogFactory.buildConfirmDialog(this,
                    translation.cge_bill_settings_verification_prompt.changing_to_bill_paper,
                    translation.cge_bill_settings_verification_prompt.by_accepting_description_paper,
                    translation.common.button_accept,
                    translation.common.button_cancel,
                    { initiateSave() }).show()
            } else {
                initiateSave()
            }
        }

        billSettingsViewModel.getUpdateStatusResponse().observe(this, Observer { updateStatus ->
            loadingDialog?.hide()
            // Statuses other than OK and ERROR, including null, only hide the loading dialog.
            when (updateStatus) {
                BillingRepository.UpdateStatus.OK -> {
                    // The success description is shown only for DIGITAL; for other types an empty
                    // string is passed.
                    DialogFactory.buildInfoDialog(this,
                        DialogFactory.Type.SUCCESS,
                        translation.cge_bill_settings_verification_prompt.title_success,
                        if (billSettingsViewModel.getBillType().value == BillDeliveryType.DIGITAL)
                            translation.cge_bill_settings_verification_prompt.description_success else "",
                        positiveButtonText = translation.common.ok
                    ) {
                        // The repository status is cleared before finishing, so the stored OK is
                        // not delivered again to a later observer.
                        billSettingsViewModel.clearUpdateStatus()
                        finish()
                    }.show()
                }
                BillingRepository.UpdateStatus.ERROR -> {
                    DialogFactory.buildGeneralErrorDialog(this,
                        translation.cge_bill_settings_verification_prompt.title_failed,
                        translation.cge_bill_settings_verification_prompt.description_failed,
                        positiveButtonText = translation.common.ok
                    ) {
                        billSettingsViewModel.clearUpdateStatus()
                        finish()
                    }.show()
                }
                else -> {}
            }
        })

        // Because updateBillDeliveryType uses postValue, the preset arrives after onCreate and
        // replaces the repository's initial type.
        presetBillType()
    }

    /**
     * Shows a loading dialog and saves the currently selected [BillDeliveryType] and billing e-mail
     * through [billSettingsViewModel].
     */
    private fun initiateSave() {
        // The dialog is kept in a field so the status observer and onStop can close it.
        loadingDialog = LoadingDialog(this).also { it.show() }
        billSettingsViewModel.saveChanges()
    }

    private fun presetBillType() {
        // A missing or unrecognised extra leaves the type taken from the repository.
        when(intent.getStringExtra(INTENT_EXTRA_PRESELECTED_TYPE)) {
            BillDeliveryType.DIGITAL.name -> {
                billSettingsViewModel.updateBillDeliveryType(BillDeliveryType.DIGITAL)
            }
            BillDeliveryType.PAPER.name -> {
                billSettingsViewModel.updateBillDeliveryType(BillDeliveryType.PAPER)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the status when the screen stops stops an old result from reappearing when the
        // screen is shown again.
        billSettingsViewModel.clearUpdateStatus()
        loadingDialog?.dismiss()
    }

    private fun initBinding(viewModel: BillSettingsViewModel) {
        DataBindingUtil.setContentView<ActivityBillSettingsBinding>(
            this,
            R.layout.activity_bill_settings
        ).apply {
            // A lifecycle owner is needed so LiveData used in binding expressions updates the
            // views.
            lifecycleOwner = this@BillSettingsActivity
            this.viewModel = viewModel
            cgeBillSettings = translation.cge_bill_settings
            saveButtonText = translation.common.button_save
        }
    }

    /**
     * The factory supplies the billing repository, and ViewModelProvider returns the same instance
     * across configuration changes.
     */
    private fun billSettingsViewModel(): BillSettingsViewModel {
        return ViewModelProvider(
            this,
            BillSettingsViewModelFactory(RepositoryFactory.getBillingRepository(this))
        ).get(BillSettingsViewModel::class.java)
    }

    @IdRes
    private fun BillDeliveryType.toResourceId(): Int {
        return when (this) {
            BillDeliveryType.DIGITAL -> R.id.radio_button_digital
            BillDeliveryType.PAPER -> R.id.radio_button_paper
            // -1 means no radio button.
            BillDeliveryType.NONE -> -1
        }
    }

    private fun Int.toBillingType(): BillDeliveryType {
        return when (this) {
            R.id.radio_button_digital -> BillDeliveryType.DIGITAL
            R.id.radio_button_paper -> BillDeliveryType.PAPER
            else -> BillDeliveryType.NONE
        }
    }
}
