/*
 * Lets the user report a power outage for the first stored billing account. On creation it binds
 * translated labels, then loads applicant info behind a loading dialog and fills the client
 * number, name, city and street fields once that fetch succeeds. The report button first checks
 * the phone field's length, then posts the client number and phone as a report. Each result or
 * error dialog is built with a callback that finishes the activity.
 */
package io.jalvolia.core.main_menu.ui.home.cards.outage

import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import io.jalvolia.analytics.events.OutageReported
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.databinding.ActivityReportOutageBinding
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.ui_components.LoadingDialog
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.supply_status.ReportOutage
import io.jalvolia.eliqmodels.support_ticket.ApplicantInfo
import io.jalvolia.eliqmodels.support_ticket.composeFullName
import io.jalvolia.eliqmodels.translation.CgePromptOutageClaimRequest
import io.jalvolia.eliqmodels.translation.CgeSubmitOutageClaimRequest
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportOutageActivity : BaseActivity() {

    override val screen: Screen = Screen.REPORT_OUTAGE

    private val homeDataSource = HomeDataSource(ApiFactory.getEliqApi(this))
    private lateinit var binding: ActivityReportOutageBinding
    private val claimRequestTranslation: CgeSubmitOutageClaimRequest by lazy {
        translation.cge_submit_outage_claim_request
    }
    private val promptRequestTranslation: CgePromptOutageClaimRequest by lazy {
        translation.cge_prompt_outage_claim_request
    }
    /**
     * Assigned only by a successful fetch; initBindingData and postStatus both read it, so they
     * rely on that fetch having completed first.
     */
    private lateinit var powerOutageResponse: ApplicantInfo
    lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportOutageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.model = claimRequestTranslation
        // The translated phone label is split into a pair: the first part becomes the field label
        // and the second becomes the helper text.
        val (mainPart, hint) =
            Utilities.splitPhoneNumberAndHint(claimRequestTranslation.phone_number)
        binding.phoneNumber = mainPart
        binding.phoneNumberHelperText = hint

        setBackArrow()
        hideNotificationIcon()
        setScrollShadow(binding.scrollView)

        setTitle(translation.cge_home_outages.report_outages)
        binding.btnReport.setOnClickListener {
            postStatus()
        }
        // Created before fetchPowerOutage, because that method shows the dialog immediately.
        loadingDialog = LoadingDialog(this)
        fetchPowerOutage()
    }

    private fun fetchPowerOutage() {
        loadingDialog.show()
        lifecycleScope.launch(Dispatchers.Main) {
            // Only the id of the first account that the DAO returns is used; any other accounts
            // are ignored.
            val billingAccountId =
                EliqDatabase.getInstance(this@ReportOutageActivity).billingAccountsDAO().get()
                    .first().id
            val dataResult = homeDataSource.initPowerOutage(billingAccountId)
            // Dismissed before branching, so the loading dialog is gone before any result dialog
            // opens.
            loadingDialog.dismiss()
            // A result other than Error or Success falls through to the empty branch, which leaves
            // the fields unbound and shows no dialog.
            when (dataResult) {
                is Result2.Error -> {
                    DialogFactory.buildErrorDialog(this@ReportOutageActivity, null) {
                        finish()
                    }
                        .show()
                }
                is Result2.Success -> {
                    powerOutageResponse = dataResult.data
                    initBindingData()
                }
                else -> {}
            }
        }
    }

    private fun initBindingData() {
        binding.clientNumber = powerOutageResponse.client_number
        binding.name = composeFullName(powerOutageResponse)
        binding.city = powerOutageResponse.commune.value.name
        binding.street = powerOutageResponse.street
        // Caps the phone input at 9 characters, and isPhoneInputCorrect rejects fewer. Together
        // they accept exactly 9: a tenth typed character is dropped and 8 characters are refused.
        binding.etMobileNumber.filters = arrayOf(InputFilter.LengthFilter(9))
    }

    private fun postStatus() {
        if (isPhoneInputCorrect()) {
            // Read before the coroutine starts, so the report uses the client number from the
            // successful fetch.
            val clientNumber = powerOutageResponse.client_number
            loadingDialog.show()
            lifecycleScope.launch(Dispatchers.Main) {
                val dataResult =
                    homeDataSource.postReportPowerOutage(
                        ReportOutage(
                            clientNumber,
                            binding.etMobileNumber.text.toString()
                        )
                    )
                loadingDialog.dismiss()
                // Only SuccessEmpty counts as success; Error, or a Success that carries data, both
                // lead to the general error dialog.
                when (dataResult) {
                    is Result2.SuccessEmpty -> {
                        DialogFactory.buildInfoDialog(
                            this@ReportOutageActivity,
                            DialogFactory.Type.SUCCESS,
                            promptRequestTranslation.title_success_power_outage,
                            promptRequestTranslation.description_success
                        ) {
                            finish()
                        }.show()
                        // The analytics event is recorded only on the success path, after the
                        // success dialog is shown.
                        analyticsRepository.track(OutageReported())
                    }
                    else -> {
                        DialogFactory.buildGeneralErrorDialog(this@ReportOutageActivity) {
                            finish()
                        }
                            .show()
                    }
                }
            }
        }
    }

    private fun isPhoneInputCorrect(): Boolean {
        // Only the length is checked here, not the kind of character. For example, 8 characters
        // set the layout error and return false, so no report is sent.
        val input = binding.etMobileNumber.text!!
        if (input.length < 9) {
            binding.inputNumberLayout.error = claimRequestTranslation.field_must_contain_9_digits
            return false
        }
        return true
    }
}
