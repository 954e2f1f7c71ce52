/*
 * Builds a ViewTransaction analytics event from a billing invoice and the place it was opened
 * from, sending a null status or due date as empty text.
 */
package io.jalvolia.core.main_menu.ui.bills

import io.jalvolia.analytics.events.ViewTransaction
import io.jalvolia.eliqmodels.billing.BillingInvoice

fun BillingInvoice.toTrackingEvent(from: ViewTransaction.OpenedFrom) = with(this) {
    ViewTransaction(
        transactionType = type,
        from = from,
        status = data.status.orEmpty(),
        expirationDate = (data.due_date).orEmpty(),
        creationDate = created_date
        )
}
