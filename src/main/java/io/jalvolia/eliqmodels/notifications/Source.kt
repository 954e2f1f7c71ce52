/*
 * Immutable record of the source details that each Event carries.
 */
package io.jalvolia.eliqmodels.notifications

/**
 * Only due_date may be null; dates remain unparsed strings.
 */
data class Source(
    val cost: Int,
    val date: String,
    val energy: Double,
    val fuel: String,
    val id: String,
    val location_id: Int,
    val type: String,
    val amount: Double,
    val created_date: String,
    val due_date: String?,
    val invoice_number: String,
    val status: String
)
