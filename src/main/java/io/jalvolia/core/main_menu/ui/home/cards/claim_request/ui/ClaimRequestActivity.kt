/*
 * Runs a fetch, edit and send cycle on one screen. onCreate shows a loading dialog and calls
 * fetchData. The fetch observer then stores the form and prefills the fields and spinners, or
 * closes the screen on an error. Send asks the view model to validate the input layouts and
 * spinners. Only when that passes does it build a ticket from the fetched form plus the user's
 * entries and post it. The post observer tracks a claim or request event and closes after a
 * success dialog, or shows a general error and keeps the form.
 */
package io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.analytics.events.ClaimTicketGenerated
import io.jalvolia.analytics.events.RequestTicketGenerated
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityClaimRequestBinding
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel

/**
 * Claim and request form: the remote prefills the applicant and the options, the user completes
 * the ticket and sends it.
 */
class ClaimRequestActivity : BaseActivity() {

    override val screen: Screen = Screen.CLAIM_AND_REQUEST

    /**
     * Created on first use from a factory given this activity and the translations;
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    private val claimRequestViewModel: ClaimRequestViewModel by lazy {
        ViewModelProvider(this, ClaimRequestViewModelFactory(this, translation))
            .get(ClaimRequestViewModel::class.java)
    }

    /**
     * The form as fetched. The loading dialog covers the screen until it is set.
     */
    private lateinit var claimRequest: ClaimRequestModel

    private lateinit var binding: ActivityClaimRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClaimRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.model = translation.cge_submit_outage_claim_request
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.claim_and_request)

        // A false result from validateAndSendData sends nothing and shows no loading dialog.
        binding.btnSend.setOnClickListener {
            if (claimRequestViewModel.validateAndSendData(
                    binding.tilFName, binding.tilLName, binding.tilNID, binding.spCommune, binding.tilStreet,
                    binding.tilEmail, binding.tilMobile, binding.spClaim, binding.spRequest, binding.tilDescription
                )
            ) {
                showLoadingDialog()
                // filledClaimRequest reads claimRequest, so this depends on the fetched form
                // having arrived.
                claimRequestViewModel.sendReport(filledClaimRequest())
            }
        }

        // Every fetch result ends the loading dialog shown before fetchData.
        claimRequestViewModel.claimRequestFetchFormState.observe(this) { state ->
            dismissLoadingDialog()
            state.claimRequest?.let {
                // Kept so filledClaimRequest can copy it with the user's edits.
                claimRequest = it
                initForm(it)
            }
            // A failed fetch leaves nothing to fill in, so the screen closes.
            state.error?.let {
                DialogFactory.buildErrorDialog(this, it.description) { finish() }.show()
            }
        }

        // Result of sendReport. A success closes the screen once the dialog is dismissed; an error
        // keeps the entered data so the user can send again.
        claimRequestViewModel.claimRequestPostFormState.observe(this) { state ->
            dismissLoadingDialog()
            if (state.isCompleted) {
                // The first ticket type is the claim, the other the request.
                analyticsRepository.track(if (binding.spRequest.selectedItemPosition == 1) ClaimTicketGenerated() else RequestTicketGenerated())
                DialogFactory.buildInfoDialog(
                    this,
                    DialogFactory.Type.SUCCESS,
                    translation.settings_menu_options.claim_and_request,
                    translation.cge_prompt_outage_claim_request.description_success
                ) { finish() }.show()
            } else if (state.error != null) {
                // The screen stays open with the user's entries in place.
                DialogFactory.buildGeneralErrorDialog(this).show()
            }
        }

        // Dismissed by the fetch observer whether the fetch succeeds or fails.
        showLoadingDialog()
        claimRequestViewModel.fetchData()
    }

    /**
     * spClaim lists the ticket's possible values and spRequest its possible types.
     */
    private fun initForm(form: ClaimRequestModel) {
        with(form.applicant_info) {
            binding.etFName.setText(forname)
            binding.etLName.setText(surname)
            binding.etNID.setText(national_id)
            binding.etStreet.setText(street)
            binding.etEmail.setText(email)
            binding.etMobile.setText(phone)
            // The selection below adds 1 for the "select" entry. A commune at index 2 becomes
            // position 3, and a name not found gives -1 + 1 = 0, the "select" entry.
            setOptions(binding.spCommune, commune.possible_values.map { it.name })
            // The prefilled commune is selected; position 0 is the "select" entry.
            binding.spCommune.setSelection(commune.possible_values.indexOfFirst { it.name == commune.value.name } + 1)
        }
        setOptions(binding.spClaim, form.ticket_info.possible_values.map { it.name })
        setOptions(binding.spRequest, form.ticket_info.possible_types.map { it.name })
    }

    /**
     * Position 0 is always the "select" entry, which validateAndSendData treats as no choice.
     */
    private fun setOptions(spinner: AppCompatSpinner, names: List<String>) {
        // The "select" entry is prepended, so option i sits at position i + 1; with names [A, B],
        // B is position 2.
        spinner.adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item,
            listOf(translation.cge_submit_outage_claim_request.select) + names
        ).apply { setDropDownViewResource(R.layout.simple_spinner_dropdown_item) }
    }

    /**
     * The fetched form with the user's entries and choices; read only after validation passed, so
     * every spinner is past its "select" entry.
     */
    private fun filledClaimRequest(): ClaimRequestModel {
        // copy replaces only the typed fields and the three choices; every other field keeps its
        // fetched value. Position p maps back to index p - 1, e.g. position 1 gives
        // possible_values[0].
        val applicant = claimRequest.applicant_info
        val ticket = claimRequest.ticket_info
        return ClaimRequestModel(
            applicant_info = applicant.copy(
                forname = binding.etFName.text.toString(),
                surname = binding.etLName.text.toString(),
                national_id = binding.etNID.text.toString(),
                street = binding.etStreet.text.toString(),
                email = binding.etEmail.text.toString(),
                phone = binding.etMobile.text.toString(),
                commune = applicant.commune.copy(
                    value = applicant.commune.possible_values[binding.spCommune.selectedItemPosition - 1]
                )
            ),
            ticket_info = ticket.copy(
                value = ticket.possible_values[binding.spClaim.selectedItemPosition - 1],
                type = ticket.possible_types[binding.spRequest.selectedItemPosition - 1],
                description = binding.etDescription.text.toString()
            )
        )
    }
}
