package io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui

import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel
import io.jalvolia.network.service.remote.error.ApiError

/**
 * One of: the fetched ticket form, an error, or a completed submission.
 */
data class ClaimRequestFormState(
    val claimRequest: ClaimRequestModel? = null,
    val error: ApiError? = null,
    val isCompleted: Boolean = false
)
