package io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalvolia.analytics.events.ClaimTicketGenerated
import io.jalvolia.analytics.events.RequestTicketGenerated
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel

/**
 * Claim and request form: the remote prefills the applicant and the options, the user completes
 * the ticket and sends it.
 */
class ClaimRequestActivity : BaseActivity() {

    override val screen: Screen = Screen.CLAIM_AND_REQUEST

    private val claimRequestViewModel: ClaimRequestViewModel by lazy {
        ViewModelProvider(this, ClaimRequestViewModelFactory(this, translation))
            .get(ClaimRequestViewModel::class.java)
    }

    /**
     * The form as fetched. The loading dialog covers the screen until it is set.
     */
    private lateinit var claimRequest: ClaimRequestModel

    private val tilFName by lazy { findViewById<TextInputLayout>(R.id.tilFName) }
    private val tilLName by lazy { findViewById<TextInputLayout>(R.id.tilLName) }
    private val tilNID by lazy { findViewById<TextInputLayout>(R.id.tilNID) }
    private val spCommune by lazy { findViewById<AppCompatSpinner>(R.id.spCommune) }
    private val tilStreet by lazy { findViewById<TextInputLayout>(R.id.tilStreet) }
    private val tilEmail by lazy { findViewById<TextInputLayout>(R.id.tilEmail) }
    private val tilMobile by lazy { findViewById<TextInputLayout>(R.id.tilMobile) }
    private val spClaim by lazy { findViewById<AppCompatSpinner>(R.id.spClaim) }
    private val spRequest by lazy { findViewById<AppCompatSpinner>(R.id.spRequest) }
    private val tilDescription by lazy { findViewById<TextInputLayout>(R.id.tilDescription) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_claim_request)
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.claim_and_request)

        findViewById<Button>(R.id.btnSend).setOnClickListener {
            if (claimRequestViewModel.validateAndSendData(
                    tilFName, tilLName, tilNID, spCommune, tilStreet,
                    tilEmail, tilMobile, spClaim, spRequest, tilDescription
                )
            ) {
                showLoadingDialog()
                claimRequestViewModel.sendReport(filledClaimRequest())
            }
        }

        claimRequestViewModel.claimRequestFetchFormState.observe(this) { state ->
            dismissLoadingDialog()
            state.claimRequest?.let {
                claimRequest = it
                initForm(it)
            }
            // A failed fetch leaves nothing to fill in, so the screen closes.
            state.error?.let {
                DialogFactory.buildErrorDialog(this, it.description) { finish() }.show()
            }
        }

        claimRequestViewModel.claimRequestPostFormState.observe(this) { state ->
            dismissLoadingDialog()
            if (state.isCompleted) {
                // The first ticket type is the claim, the other the request.
                analyticsRepository.track(if (spRequest.selectedItemPosition == 1) ClaimTicketGenerated() else RequestTicketGenerated())
                DialogFactory.buildInfoDialog(
                    this,
                    DialogFactory.Type.SUCCESS,
                    translation.settings_menu_options.claim_and_request,
                    translation.cge_prompt_outage_claim_request.description_success
                ) { finish() }.show()
            } else if (state.error != null) {
                DialogFactory.buildGeneralErrorDialog(this).show()
            }
        }

        showLoadingDialog()
        claimRequestViewModel.fetchData()
    }

    private fun initForm(form: ClaimRequestModel) {
        with(form.applicant_info) {
            text(tilFName, R.id.etFName).setText(forname)
            text(tilLName, R.id.etLName).setText(surname)
            text(tilNID, R.id.etNID).setText(national_id)
            text(tilStreet, R.id.etStreet).setText(street)
            text(tilEmail, R.id.etEmail).setText(email)
            text(tilMobile, R.id.etMobile).setText(phone)
            setOptions(spCommune, commune.possible_values.map { it.name })
            // The prefilled commune is selected; position 0 is the "select" entry.
            spCommune.setSelection(commune.possible_values.indexOfFirst { it.name == commune.value.name } + 1)
        }
        setOptions(spClaim, form.ticket_info.possible_values.map { it.name })
        setOptions(spRequest, form.ticket_info.possible_types.map { it.name })
    }

    /**
     * Position 0 is always the "select" entry, which validateAndSendData treats as no choice.
     */
    private fun setOptions(spinner: AppCompatSpinner, names: List<String>) {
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
        val applicant = claimRequest.applicant_info
        val ticket = claimRequest.ticket_info
        return ClaimRequestModel(
            applicant_info = applicant.copy(
                forname = text(tilFName, R.id.etFName).text.toString(),
                surname = text(tilLName, R.id.etLName).text.toString(),
                national_id = text(tilNID, R.id.etNID).text.toString(),
                street = text(tilStreet, R.id.etStreet).text.toString(),
                email = text(tilEmail, R.id.etEmail).text.toString(),
                phone = text(tilMobile, R.id.etMobile).text.toString(),
                commune = applicant.commune.copy(
                    value = applicant.commune.possible_values[spCommune.selectedItemPosition - 1]
                )
            ),
            ticket_info = ticket.copy(
                value = ticket.possible_values[spClaim.selectedItemPosition - 1],
                type = ticket.possible_types[spRequest.selectedItemPosition - 1],
                description = text(tilDescription, R.id.etDescription).text.toString()
            )
        )
    }

    private fun text(layout: TextInputLayout, id: Int): TextInputEditText = layout.findViewById(id)
}
