/*
 * Wraps the two support-ticket calls of EliqApi in BaseDataSource.getDeferredResult and reads the
 * account id from the local database.
 */
package io.jalvolia.core.main_menu.ui.home.cards.claim_request.data

import android.content.Context
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi

/**
 * accountId is the first stored billing account; first() throws if none is stored.
 */
class ClaimRequestDataSource(private val context: Context, private val service: EliqApi) : BaseDataSource() {

    /**
     * Queried from the database on every read and never cached.
     */
    val accountId: String
        get() = EliqDatabase.getInstance(context).billingAccountsDAO().get().first().id

    /**
     * Uses the accountId passed in, not the property above.
     */
    suspend fun fetchSupportTicket(accountId: String) =
        getDeferredResult { service.getSupportTicketAsync(accountId) }

    suspend fun postSupportTicket(claimRequest: ClaimRequestModel) =
        getDeferredResult { service.postSupportTicketAsync(claimRequest) }
}
