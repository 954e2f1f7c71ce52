package io.jalvolia.eliqmodels.billing

/**
 * A transaction of a billing account, e.g. an invoice or a top-up; type "invoice" marks bills.
 */
data class BillingInvoice(
    val created_date: String,
    val data: Data,
    val id: String,
    val is_downloadable: Boolean,
    val transaction_number: String?,
    val type: String
)
