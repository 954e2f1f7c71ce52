/*
 * Loads a claim request form for the current account, checks the user's entries against translated
 * rules, and posts the completed form back through ClaimRequestDataSource. fetchData publishes the
 * loaded model or an API error on one LiveData. sendReport publishes completion or an error on a
 * second LiveData, so fetch and post results never overwrite each other. validateAndSendData only
 * inspects the passed input layouts and spinners, sets error texts on them and returns whether
 * every check passed. Posting is left to sendReport.
 */
package io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.data.ClaimRequestDataSource
import io.jalvolia.core.utilities.ApiUtility
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the data source for all network calls and the translation set that supplies every
 * validation message.
 */
class ClaimRequestViewModel(private val claimRequestRepository: ClaimRequestDataSource, private val translations: Translation) : ViewModel() {
    /**
     * Fetch state carries either claimRequest or error and is set only from fetchData.
     */
    private val _claimRequestFetchForm = MutableLiveData<ClaimRequestFormState>()
    val claimRequestFetchFormState: LiveData<ClaimRequestFormState> = _claimRequestFetchForm
    /**
     * Post state carries isCompleted = true or error and is set only from sendReport.
     */
    private val _claimRequestPostForm = MutableLiveData<ClaimRequestFormState>()
    val claimRequestPostFormState: LiveData<ClaimRequestFormState> = _claimRequestPostForm

    /*
    fetch data
     */
    fun fetchData() {
        // Runs on the main dispatcher because results are assigned with LiveData.value, which must
        // be set on the main thread. If parseResponse yields null, no fetch state is published.
        viewModelScope.launch(Dispatchers.Main) {
            /*
            fetch the ClaimResponse corresponding to current user's
            accountId.
             */
            ApiUtility.parseResponse(
                response = claimRequestRepository.fetchSupportTicket(
                    accountId = claimRequestRepository.accountId
                ), ClaimRequestModel::class.java
            )?.let {
                /* If API returned success, publish the ClaimResponse data, otherwise the error */
                when (it) {
                    is ClaimRequestModel -> {
                        _claimRequestFetchForm.value = ClaimRequestFormState(claimRequest = it)
                    }
                    else -> {
                        // Any parsed result that is not a ClaimRequestModel is cast to ApiError
                        // and published as the fetch error.
                        _claimRequestFetchForm.value = ClaimRequestFormState(error = it as ApiError)
                    }

                }
            }
        }
    }

    /*
    send data
     */
    fun sendReport(claimRequestResponse: ClaimRequestModel) {
        viewModelScope.launch(Dispatchers.Main) {
            // Empties the commune values, ticket values and ticket types on the passed model
            // itself before posting. The request therefore carries empty option lists instead of
            // the choices loaded by fetchData, and the caller's object stays changed afterwards.
            claimRequestResponse.applicant_info.commune.possible_values = emptyList()
            claimRequestResponse.ticket_info.possible_values = emptyList()
            claimRequestResponse.ticket_info.possible_types = emptyList()
            val result = claimRequestRepository.postSupportTicket(
                claimRequest = claimRequestResponse
            )
            // An Error publishes its API error. Success and SuccessEmpty both count as completed,
            // and any other Result2 case publishes nothing.
            if(result is Result2.Error){
                _claimRequestPostForm.value = ClaimRequestFormState(error = result.error)
            }else if(result is Result2.Success || result is Result2.SuccessEmpty){
                _claimRequestPostForm.value = ClaimRequestFormState(isCompleted = true)
            }
        }
    }

    /*
    validate form
     */
    fun validateAndSendData(
        etFName: TextInputLayout,
        etLName: TextInputLayout,
        etNID: TextInputLayout,
        spCommune: AppCompatSpinner,
        etStreet: TextInputLayout,
        etEmail: TextInputLayout,
        etMobile: TextInputLayout,
        spClaim: AppCompatSpinner,
        spRequest: AppCompatSpinner,
        etDescription: TextInputLayout
    ): Boolean {
        // Messages are read once from the translation set. select is the spinner entry text that
        // means nothing was chosen.
        val field_cannot_not_empty = translations.common.field_cannot_not_empty
        val provide_correct_email = translations.sign_in_start.provide_correct_email
        val field_must_contain_9_digits = translations.cge_submit_outage_claim_request.field_must_contain_9_digits
        val select = translations.cge_submit_outage_claim_request.select

        /* description */
        var valid = true
        // Fields are checked from the last parameter back to the first, and every check runs, so
        // each invalid field gets its own error. Because each failure calls requestFocus, the
        // earliest failing field in the parameter list, e.g. the first name when it is empty, ends
        // up holding focus.
        if(etDescription.findViewById<TextInputEditText>(R.id.etDescription).text!!.isEmpty()){
            etDescription.error = translations.cge_submit_outage_claim_request.description_field_is_required
            etDescription.requestFocus()
            valid = false
        }
        /* application type */
        if (spRequest.selectedItem.toString() == select) {
            // The error text is shown only when the spinner has a rendered selected view; the form
            // counts as invalid either way.
            if(spRequest.selectedView != null){
                val selectedView : TextView = spRequest.selectedView as TextView
                selectedView.error = field_cannot_not_empty
                spRequest.requestFocus()
            }
            valid = false
        }
        /* claim type */
        if (spClaim.selectedItem.toString() == select) {
            val selectedView : TextView = spClaim.selectedView as TextView
            selectedView.error = field_cannot_not_empty
            spClaim.requestFocus()
            valid = false
        }
        /* mobile */
        if (etMobile.findViewById<TextInputEditText>(R.id.etMobile).text!!.length < 9) {
            // Only length is checked. Eight characters such as 12345678 fail, while any text of
            // nine or more characters passes whatever it contains.
            etMobile.error = field_must_contain_9_digits
            etMobile.requestFocus()
            valid = false
        }
        /* email */
        if(!Utilities.isEmailValid(etEmail.findViewById<TextInputEditText>(R.id.etEmail).text.toString())){
            etEmail.error = translations.sign_in_start.provide_correct_email
            etEmail.requestFocus()
            valid = false
        }
        if (!Utilities.isEmailValid(etEmail.findViewById<TextInputEditText>(R.id.etEmail).text!!.toString())) {
            etEmail.error = provide_correct_email
            etEmail.requestFocus()
            valid = false
        }
        /* street */
        if (etStreet.findViewById<TextInputEditText>(R.id.etStreet).text!!.isEmpty()) {
            etStreet.error = field_cannot_not_empty
            etStreet.requestFocus()
            valid = false
        }
        /* commune */
        if(spCommune.selectedItem.toString() == select){
            // A spinner counts as unchosen when its selected item's string equals the translated
            // select text.
            val selectedView : TextView = spCommune.selectedView as TextView
            selectedView.error = field_cannot_not_empty
            spCommune.requestFocus()
            valid = false
        }
        /* nid */
        if (etNID.findViewById<TextInputEditText>(R.id.etNID).text!!.isEmpty()) {
            etNID.error = field_cannot_not_empty
            etNID.requestFocus()
            valid = false
        }
        /* last name */
        if (etLName.findViewById<TextInputEditText>(R.id.etLName).text!!.isEmpty()) {
            etLName.error = field_cannot_not_empty
            etLName.requestFocus()
            valid = false
        }
        /* first name */
        if (etFName.findViewById<TextInputEditText>(R.id.etFName).text!!.isEmpty()) {
            etFName.error = field_cannot_not_empty
            etFName.requestFocus()
            valid = false
        }
        // True only when none of the checks above failed.
        return valid
    }
}
