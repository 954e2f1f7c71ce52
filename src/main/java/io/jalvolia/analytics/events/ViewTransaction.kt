/*
 * Analytics event for opening a transaction, recording its type, status, expiration and creation
 * dates, and the screen it was opened from.
 */
package io.jalvolia.analytics.events

import androidx.core.os.bundleOf

class ViewTransaction(
    transactionType: String,
    from: OpenedFrom,
    status: String,
    expirationDate: String,
    creationDate: String
) : AnalyticsEvent("view_transaction", 2) {
    /**
     * Screens a transaction can be opened from; remoteName, not the enum constant's name, is the
     * value sent in the "from" parameter.
     */
    enum class OpenedFrom(val remoteName: String) {
        HOME_SCREEN("home_screen_bill_card"),
        BILLS_TRANSACTION_LIST("bills_transaction_list"),
        NOTIFICATIONS_LIST("notifications_list"),
        BILLS_TRANSACTION_LIST_BIG_BILL("bills_transaction_list_big_bill")
    }

    override val customParameters = bundleOf(
        "transaction_type" to transactionType,
        "from" to from.remoteName,
        "status" to status,
        "expiration_date" to expirationDate,
        "creation_date" to creationDate
    )
}
